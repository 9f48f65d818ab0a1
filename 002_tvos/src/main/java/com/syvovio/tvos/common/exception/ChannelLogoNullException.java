package com.syvovio.tvos.common.exception;

/**
 * A channel logo that the call needs is null.
 */
public class ChannelLogoNullException extends Exception {
}
