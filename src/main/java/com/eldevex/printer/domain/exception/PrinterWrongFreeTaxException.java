/*
 * Printer driver error for a free tax value, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class PrinterWrongFreeTaxException extends PrinterDriverException {
    protected PrinterWrongFreeTaxException() {
        super((String) null);
    }
}
