package com.eldevex.common.exception;

/** No account is logged in, so there is no token to use. */
public class NotLoggedAccountException extends Exception {
    public NotLoggedAccountException() {
        super();
    }
}
