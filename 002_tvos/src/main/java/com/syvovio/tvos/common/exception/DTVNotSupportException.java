package com.syvovio.tvos.common.exception;

/**
 * The TV has no DTV, so the DTV call cannot be made.
 */
public class DTVNotSupportException extends Exception {
}
