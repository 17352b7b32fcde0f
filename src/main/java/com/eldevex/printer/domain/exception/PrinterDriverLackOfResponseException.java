package com.eldevex.printer.domain.exception;

/**
 * The printer sent no response.
 */
public class PrinterDriverLackOfResponseException extends PrinterDriverException {
    public PrinterDriverLackOfResponseException() {
        super((String) null);
    }
}
