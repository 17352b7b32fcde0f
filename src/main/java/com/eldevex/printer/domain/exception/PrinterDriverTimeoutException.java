package com.eldevex.printer.domain.exception;

/**
 * The printer did not answer in time.
 */
public class PrinterDriverTimeoutException extends PrinterDriverException {
    public PrinterDriverTimeoutException() {
        super((String) null);
    }

    public PrinterDriverTimeoutException(String msg) {
        super(msg);
    }
}
