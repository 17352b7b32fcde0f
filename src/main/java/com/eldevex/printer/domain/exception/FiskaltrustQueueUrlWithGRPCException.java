/*
 * Printer driver error for a Fiskaltrust queue URL with gRPC, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class FiskaltrustQueueUrlWithGRPCException extends PrinterDriverException {
    protected FiskaltrustQueueUrlWithGRPCException() {
        super((String) null);
    }
}
