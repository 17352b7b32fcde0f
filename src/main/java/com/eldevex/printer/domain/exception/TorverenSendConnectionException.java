package com.eldevex.printer.domain.exception;

/**
 * Sending to a Torveren printer failed.
 */
public class TorverenSendConnectionException extends TorverenConnectionException {
    public TorverenSendConnectionException(String msg) {
        super(msg);
    }
}
