package errors;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Maps connection failures to the numeric codes shown by ErrorMessageProvider: 100992 no
 * connection to the host, 100993 timeout, 100991 any other connection error.
 */
public final class ErrorCodes {
    public static final int CONNECTION_ERROR = 100991;
    public static final int NO_CONNECTION = 100992;
    public static final int TIMEOUT = 100993;

    private ErrorCodes() {
    }

    public static int convertConnectionErrorByException(Throwable cause) {
        if (cause instanceof SocketTimeoutException) {
            return TIMEOUT;
        }
        if (cause instanceof ConnectException || cause instanceof UnknownHostException || cause instanceof NoRouteToHostException) {
            return NO_CONNECTION;
        }
        return cause == null ? CONNECTION_ERROR : convertConnectionErrorByException(cause.getMessage());
    }

    public static int convertConnectionErrorByException(String message) {
        return obtainConnectionError(message);
    }

    public static int obtainConnectionError(String message) {
        if (message == null) {
            return CONNECTION_ERROR;
        }
        String text = message.toLowerCase();
        if (text.contains("timeout") || text.contains("timed out")) {
            return TIMEOUT;
        }
        if (text.contains("failed to connect") || text.contains("unable to resolve host") || text.contains("connection refused")) {
            return NO_CONNECTION;
        }
        return CONNECTION_ERROR;
    }
}
