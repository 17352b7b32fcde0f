package com.eldevex.printer.domain.exception;

/**
 * The link to a Torveren printer failed.
 */
public class TorverenConnectionException extends PrinterDriverException {
    public TorverenConnectionException(String msg) {
        super(msg);
    }
}
