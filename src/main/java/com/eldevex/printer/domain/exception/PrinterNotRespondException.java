package com.eldevex.printer.domain.exception;

/**
 * The printer does not respond.
 */
public class PrinterNotRespondException extends PrinterDriverException {
    public PrinterNotRespondException() {
        super((String) null);
    }
}
