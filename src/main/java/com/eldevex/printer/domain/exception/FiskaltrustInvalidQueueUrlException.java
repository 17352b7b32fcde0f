/*
 * Printer driver error for a Fiskaltrust queue URL, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class FiskaltrustInvalidQueueUrlException extends PrinterDriverException {
    protected FiskaltrustInvalidQueueUrlException() {
        super((String) null);
    }
}
