/*
 * Unchecked exception with empty, message and cause constructors, so callers need not declare it.
 */
package com.eldevex.kds.domain.exception;

public class DatabaseException extends RuntimeException {

    public DatabaseException() {
    }

    public DatabaseException(String detailMessage) {
        super(detailMessage);
    }

    public DatabaseException(Throwable throwable) {
        super(throwable);
    }
}
