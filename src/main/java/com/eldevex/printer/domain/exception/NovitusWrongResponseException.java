/*
 * Printer driver error for a Novitus response, carrying the caller's message unchanged.
 */
package com.eldevex.printer.domain.exception;

public class NovitusWrongResponseException extends PrinterDriverException {
    public NovitusWrongResponseException(String msg) {
        super(msg);
    }
}
