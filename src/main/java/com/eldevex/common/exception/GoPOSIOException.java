package com.eldevex.common.exception;

import java.io.IOException;

/** Base of the I/O errors of the provider layer. */
public class GoPOSIOException extends IOException {
    public GoPOSIOException() {
        super();
    }

    public GoPOSIOException(String message) {
        super(message);
    }

    public GoPOSIOException(Throwable cause) {
        super(cause);
    }
}
