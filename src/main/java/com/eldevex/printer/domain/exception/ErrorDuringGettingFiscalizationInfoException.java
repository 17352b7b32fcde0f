/*
 * Printer driver error for fiscalization info retrieval, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class ErrorDuringGettingFiscalizationInfoException extends PrinterDriverException {
    protected ErrorDuringGettingFiscalizationInfoException() {
        super((String) null);
    }
}
