/*
 * Unchecked exception built either empty or with both a message and a cause.
 */
package com.eldevex.kds.domain.exception;

public class OnErrorNotImplementedException extends RuntimeException {
    public OnErrorNotImplementedException() {
        super();
    }

    public OnErrorNotImplementedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
