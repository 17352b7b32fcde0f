package com.eldevex.printer.domain.exception;

/**
 * The printer server did not answer or is not available.
 */
public class PrinterDriverInternalException extends PrinterDriverException {
    public PrinterDriverInternalException(String msg) {
        super(msg);
    }
}
