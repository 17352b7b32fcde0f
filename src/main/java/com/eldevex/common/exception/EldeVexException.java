package com.eldevex.common.exception;

/** Base of the checked exceptions of the EldeVex libraries. */
public class EldeVexException extends Exception {
    public EldeVexException() {
        super();
    }

    public EldeVexException(String message) {
        super(message);
    }

    public EldeVexException(String message, Throwable cause) {
        super(message, cause);
    }

    public EldeVexException(Throwable cause) {
        super(cause);
    }
}
