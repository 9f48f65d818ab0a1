package com.syvovio.tvos.common.exception;

/**
 * The input source cannot be shown in a PiP or PoP window.
 */
public class SourcePipNotSupException extends Exception {
}
