/*
 * Checked exception for a failed provider call, holding a numeric code, a message, an optional
 * provider code and a list of ErrorDetails, all exposed through ErrorInfo. Some constructors take
 * the code directly; others let ErrorCodes derive it from message text. Every constructor except
 * the no-argument one starts with an empty LinkedList of errors.
 */
package com.eldevex.provider.common.exception;

import com.eldevex.common.exception.ErrorInfo;

import errors.ErrorCodes;

import java.net.BindException;
import java.util.AbstractList;
import java.util.LinkedList;
import java.util.List;

public class ProviderException extends Exception implements ErrorInfo {

    public int errorCode;
    public String errorMessage;
    public String providerCode;
    /**
     * This stays null with the no-argument constructor; every other constructor sets it to an
     * empty list.
     */
    public AbstractList errors;

    /**
     * Builds code 422 with an empty message and one ErrorDetails entry for the given provider
     * code. The clear runs on the list just created, so the list holds exactly that one entry.
     */
    public static ProviderException createByProviderCode(final String providerCode) {
        ProviderException providerException = new ProviderException("", 422);
        providerException.errors.clear();
        providerException.errors.add(new ErrorDetails(providerCode));
        return providerException;
    }

    public ProviderException() {

    }

    public ProviderException(final int errorCode) {
        errors = new LinkedList<>();
        this.errorCode = errorCode;
    }

    public ProviderException(final String errorMessage) {
        errors = new LinkedList<>();
        // The code is derived from the message text. P2PDataSource.checkResponse takes this path
        // with the response body.
        errorCode = ErrorCodes.obtainConnectionError(errorMessage);
        this.errorMessage = errorMessage;
    }

    public ProviderException(BindException ex) {
        errors = new LinkedList<>();
        // Only the code is taken from the bind failure's message. errorMessage stays null, so
        // getMessage also returns null.
        errorCode = ErrorCodes.obtainConnectionError(ex.getMessage());
    }

    public ProviderException(final String message, final int errorCode) {
        errors = new LinkedList<>();
        this.errorCode = errorCode;
        this.errorMessage = message;
    }

    public ProviderException(int errorCode, String errorMessage, String providerCode) {
        errors = new LinkedList<>();
        this.errorCode = errorCode;
        this.providerCode = providerCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public final String getMessage() {
        // Returns the bare message without the code, unlike ConnectionException.
        return errorMessage;
    }

    /**
     * One provider-side error entry: its provider code plus optional lists of details and
     * messages.
     */
    public static final class ErrorDetails {
        public final String providerCode;
        public List<String> details;
        public List<String> messages;

        /**
         * With this constructor, details and messages stay null.
         */
        public ErrorDetails(String providerCode) {
            this.providerCode = providerCode;
            new LinkedList<>();
        }

        public ErrorDetails(final String providerCode, final List<String> details, final List<String> messages) {
            this.providerCode = providerCode;
            this.details = details;
            this.messages = messages;
        }
    }
}
