package com.syvovio.tvos.common.exception;

/**
 * The channel number names no stored channel.
 */
public class ChannelNotFoundException extends Exception {
}
