package com.eldevex.printer.domain.exception;

/**
 * The printer server reports a cancelled printout.
 */
public class PrinterDriverCancelException extends PrinterDriverException {
    public PrinterDriverCancelException(String msg) {
        super(msg);
    }
}
