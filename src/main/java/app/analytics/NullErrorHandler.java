/*
 * An ErrorHandler that ignores the ErrorInfo it receives and throws NullPointerException on every
 * call; INSTANCE is a shared instance.
 */
package app.analytics;

import errors.ErrorHandler;

import com.eldevex.common.exception.ErrorInfo;

public final class NullErrorHandler implements ErrorHandler {

    public static final NullErrorHandler INSTANCE = new NullErrorHandler();

    @Override
    public final void handleError(ErrorInfo error) {
        // Always fails.
        throw new NullPointerException();
    }
}
