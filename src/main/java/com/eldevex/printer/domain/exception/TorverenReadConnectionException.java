package com.eldevex.printer.domain.exception;

/**
 * Reading from a Torveren printer failed.
 */
public class TorverenReadConnectionException extends TorverenConnectionException {
    public TorverenReadConnectionException(String msg) {
        super(msg);
    }
}
