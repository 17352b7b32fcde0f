/*
 * Base checked exception for several exceptions here, offering empty, message and cause
 * constructors to subclasses.
 */
package com.eldevex.kds.domain.exception;

public class GoPOSKDSException extends Exception {

    public GoPOSKDSException() {
    }

    public GoPOSKDSException(String detailMessage) {
        super(detailMessage);
    }

    public GoPOSKDSException(Throwable throwable) {
        super(throwable);
    }
}
