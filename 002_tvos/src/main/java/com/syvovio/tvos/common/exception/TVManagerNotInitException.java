package com.syvovio.tvos.common.exception;

/**
 * TVManager has no TVService binder, so no manager can be had.
 */
public class TVManagerNotInitException extends Exception {
}
