package com.eldevex.printer.domain.exception;

/**
 * Reading from the printer failed.
 */
public class PrinterReadingException extends PrinterDriverException {
    public PrinterReadingException() {
        super((String) null);
    }
}
