package com.eldevex.provider.internal.domain.exception;

/**
 * The user account has not been migrated to the provider API.
 */
public class UserNotMigratedException extends Exception {

    public UserNotMigratedException() {
        super();
    }

    public UserNotMigratedException(String message) {
        super(message);
    }
}
