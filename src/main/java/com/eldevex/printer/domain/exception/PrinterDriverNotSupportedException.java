package com.eldevex.printer.domain.exception;

/**
 * The driver does not support the called operation.
 */
public class PrinterDriverNotSupportedException extends PrinterDriverException {
    public PrinterDriverNotSupportedException() {
        super((String) null);
    }

    public PrinterDriverNotSupportedException(String msg) {
        super(msg);
    }
}
