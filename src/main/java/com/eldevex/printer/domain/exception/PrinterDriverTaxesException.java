package com.eldevex.printer.domain.exception;

/**
 * The printer server reports wrong taxes.
 */
public class PrinterDriverTaxesException extends PrinterDriverException {
    public PrinterDriverTaxesException(String msg) {
        super(msg);
    }
}
