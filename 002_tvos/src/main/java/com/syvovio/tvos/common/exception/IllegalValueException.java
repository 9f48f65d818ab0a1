package com.syvovio.tvos.common.exception;

/**
 * A value passed to a manager lies outside the range that the call accepts.
 */
public class IllegalValueException extends Exception {
}
