package com.eldevex.common.exception;

/** The stored token was rejected and cannot be used. */
public class TokenInvalidException extends Exception {
    public final int errorCode;

    public TokenInvalidException() {
        this(0);
    }

    public TokenInvalidException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }
}
