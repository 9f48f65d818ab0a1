package com.syvovio.tvos.common.exception;

/**
 * A channel name that the call needs is null.
 */
public class ChannelNameNullException extends Exception {
}
