package com.eldevex.printer.domain.exception;

/**
 * The printer server does not find the printer.
 */
public class PrinterDriverNotFoundException extends PrinterDriverException {
    public PrinterDriverNotFoundException() {
        super((String) null);
    }
}
