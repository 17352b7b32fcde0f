package com.eldevex.common.exception;

/** Carries a checked cause through code that may only throw unchecked exceptions. */
public class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
