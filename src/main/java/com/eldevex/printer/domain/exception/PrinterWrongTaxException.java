/*
 * Printer driver error for a tax value, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class PrinterWrongTaxException extends PrinterDriverException {
    protected PrinterWrongTaxException() {
        super((String) null);
    }
}
