/*
 * Printer driver error for an Elzab response. It keeps the numeric code, and its message reads
 * "wrong response: <code> <txt>".
 */
package com.eldevex.printer.domain.exception;

public class ElzabWrongResponseException extends PrinterDriverException {
    public final Integer responseCode;

    public ElzabWrongResponseException(final String txt, final Integer responseCode) {
        super("wrong response: " + responseCode + " " + txt);
        this.responseCode = responseCode;
    }
}
