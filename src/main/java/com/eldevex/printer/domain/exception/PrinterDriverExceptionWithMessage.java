/*
 * Printer driver error whose message is supplied by the caller.
 */
package com.eldevex.printer.domain.exception;

public class PrinterDriverExceptionWithMessage extends PrinterDriverException {
    public PrinterDriverExceptionWithMessage(String err) {
        super(err);
    }
}
