/*
 * Printer driver error whose message joins the status and the data; for example, "E1" and "x" give
 * "response error: E1 x".
 */
package com.eldevex.printer.domain.exception;

public class TorverenResponseErrorException extends PrinterDriverException {
    public TorverenResponseErrorException(String status, String data) {
        super("response error: " + status + " " + data);
    }
}
