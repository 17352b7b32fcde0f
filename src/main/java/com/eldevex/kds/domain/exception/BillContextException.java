/*
 * Checked exception that wraps a cause and implements the EldeVexErrorMarker interface.
 */
package com.eldevex.kds.domain.exception;

import com.eldevex.common.exception.EldeVexErrorMarker;

public class BillContextException extends Exception implements EldeVexErrorMarker {

    public String message;
    public BillContextException(Throwable e) {
        super(e);
    }
}
