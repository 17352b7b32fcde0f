/*
 * Printer driver error for a connection failure after a fiscalization request, carrying the given
 * message.
 */
package com.eldevex.printer.domain.exception;

public class PrinterConnectionErrorAfterFiscalizationRequestException extends PrinterDriverException {
    public PrinterConnectionErrorAfterFiscalizationRequestException(String msg) {
        super(msg);
    }
}
