/*
 * Unchecked base for several exceptions here; offers only empty and message constructors, with no
 * cause.
 */
package com.eldevex.kds.domain.exception;

public class GoPOSKDSRuntimeException extends RuntimeException {

    public GoPOSKDSRuntimeException() {
    }

    public GoPOSKDSRuntimeException(String detailMessage) {
        super(detailMessage);
    }
}
