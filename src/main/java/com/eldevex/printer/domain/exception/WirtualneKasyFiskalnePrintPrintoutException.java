/*
 * Printer driver error for printing a printout, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class WirtualneKasyFiskalnePrintPrintoutException extends PrinterDriverException {
    protected WirtualneKasyFiskalnePrintPrintoutException() {
        super((String) null);
    }
}
