/*
 * Base type for printer driver failures, extending EldeVexRuntimeException. Its three constructors
 * pass a message, a message with a cause, or a cause alone straight to the parent.
 */
package com.eldevex.printer.domain.exception;

import com.eldevex.common.exception.EldeVexRuntimeException;

public class PrinterDriverException extends EldeVexRuntimeException {
    public PrinterDriverException(String msg) {
        super(msg);
    }

    public PrinterDriverException(String msg, Throwable e) {
        super(msg, e);
    }

    public PrinterDriverException(Throwable e) {
        super(e);
    }
}
