/*
 * Printer driver error raised with a fixed message when no alternative fiscal printer is found.
 */
package com.eldevex.printer.domain.exception;

public class AlternativeFiscalPrinterNotFoundException extends PrinterDriverException {
    public AlternativeFiscalPrinterNotFoundException() {
        super("alternative fiscal printer not found");
    }
}
