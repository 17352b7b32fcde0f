package com.eldevex.printer.domain.exception;

/**
 * The printer server reports wrong sale taxes.
 */
public class PrinterDriverSaleTaxesException extends PrinterDriverException {
    public PrinterDriverSaleTaxesException(String msg) {
        super(msg);
    }
}
