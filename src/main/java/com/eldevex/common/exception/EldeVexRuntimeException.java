package com.eldevex.common.exception;

/** Base of the unchecked exceptions of the EldeVex libraries. */
public class EldeVexRuntimeException extends RuntimeException {
    public EldeVexRuntimeException() {
        super();
    }

    public EldeVexRuntimeException(String message) {
        super(message);
    }

    public EldeVexRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public EldeVexRuntimeException(Throwable cause) {
        super(cause);
    }
}
