package com.syvovio.tvos.common.exception;

/**
 * The input source is not one that this TV has.
 */
public class SourceNotFoundException extends Exception {
}
