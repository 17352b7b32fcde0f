/*
 * Connection failure carrying a numeric code from ErrorCodes and a message, both exposed through
 * ErrorInfo. The create factories return an existing ConnectionException unchanged; otherwise they
 * build one from the cause, and use the plain message only when the cause is null. getMessage
 * joins the code and the message.
 */
package com.eldevex.provider.common.exception;

import app.functional.StringUtils;

import errors.ErrorCodes;

import com.eldevex.common.exception.ErrorInfo;
import com.eldevex.common.exception.GoPOSIOException;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ConnectionException extends GoPOSIOException implements ErrorInfo {

    public String errorMessage;
    public final int errorCode;

    /**
     * The cause must not be null, because its message is read before the two-argument form runs.
     */
    public static ConnectionException create(Throwable cause) {
        return create(cause.getMessage(), cause);
    }

    public static ConnectionException create(String message, Throwable cause) {
        // An existing ConnectionException is passed through rather than wrapped again, so its code
        // and message stay as first computed.
        if (cause instanceof ConnectionException) {
            return (ConnectionException) cause;
        }
        ConnectionException e = null;
        if (cause != null) {
            e = new ConnectionException(cause);
        } else {
            e = new ConnectionException(message);
        }
        if (e.getMessage() != null) {
            e.getMessage().equals(message);
        }
        return e;
    }

    public ConnectionException() {
        // The no-argument form uses this fixed code and leaves errorMessage null.
        errorCode = 100992;
    }

    public ConnectionException(String message) {
        super();
        errorCode = ErrorCodes.convertConnectionErrorByException(message);
        this.errorMessage = message;
    }

    public ConnectionException(Throwable cause) {
        super();
        errorCode = ErrorCodes.convertConnectionErrorByException(cause);
        errorMessage = cause.getMessage();
        // When the cause has no message, its printed stack trace is stored instead, so the message
        // still names the cause's class.
        if (StringUtils.isEmpty(errorMessage)) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            cause.printStackTrace(pw);
            errorMessage = sw.toString();
        }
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
        // For example, code 5 with message "timeout" gives "Error code: 5 message: timeout".
        return "Error code: " + errorCode + " message: " + errorMessage;
    }
}
