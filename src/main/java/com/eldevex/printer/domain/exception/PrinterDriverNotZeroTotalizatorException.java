package com.eldevex.printer.domain.exception;

/**
 * The printer server reports a non-zero totalizer.
 */
public class PrinterDriverNotZeroTotalizatorException extends PrinterDriverException {
    public PrinterDriverNotZeroTotalizatorException(String msg) {
        super(msg);
    }
}
