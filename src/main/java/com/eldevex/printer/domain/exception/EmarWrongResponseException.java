/*
 * Printer driver error for an Emar response, carrying the caller's message unchanged.
 */
package com.eldevex.printer.domain.exception;

public class EmarWrongResponseException extends PrinterDriverException {
    public EmarWrongResponseException(final String msg) {
        super(msg);
    }
}
