/*
 * Printer driver error for a tax lookup, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class PrinterTaxNotFoundException extends PrinterDriverException {
    protected PrinterTaxNotFoundException() {
        super((String) null);
    }
}
