package com.eldevex.provider.internal.domain.exception;

/**
 * No access token is stored for the provider API.
 */
public class TokenNotExistException extends Exception {

    public TokenNotExistException() {
        super();
    }

    public TokenNotExistException(String message) {
        super(message);
    }
}
