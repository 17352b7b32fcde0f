/*
 * Printer driver error for a free tax lookup, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class PrinterFreeTaxNotFoundException extends PrinterDriverException {
    protected PrinterFreeTaxNotFoundException() {
        super((String) null);
    }
}
