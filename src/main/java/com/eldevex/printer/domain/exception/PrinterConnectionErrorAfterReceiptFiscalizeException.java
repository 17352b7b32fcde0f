/*
 * Printer driver error for a connection failure after receipt fiscalization, created with a null
 * message.
 */
package com.eldevex.printer.domain.exception;

public class PrinterConnectionErrorAfterReceiptFiscalizeException extends PrinterDriverException {
    protected PrinterConnectionErrorAfterReceiptFiscalizeException() {
        super((String) null);
    }
}
