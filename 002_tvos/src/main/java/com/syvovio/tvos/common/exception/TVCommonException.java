package com.syvovio.tvos.common.exception;

/**
 * A TV call failed for the reason that the message gives.
 */
public class TVCommonException extends Exception {
    /**
     * The message is the only detail this exception carries. It has no cause.
     */
    public TVCommonException(String message) {
        super(message);
    }
}
