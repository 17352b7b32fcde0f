package com.eldevex.provider.internal.domain.exception;

/**
 * The stored access token of the provider API has expired.
 */
public class TokenIsExpiredException extends Exception {

    public TokenIsExpiredException() {
        super();
    }

    public TokenIsExpiredException(String message) {
        super(message);
    }
}
