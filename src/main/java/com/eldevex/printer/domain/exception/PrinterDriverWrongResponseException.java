package com.eldevex.printer.domain.exception;

/**
 * Extends TorverenConnectionException, so catch blocks for that type also catch this one.
 */
public class PrinterDriverWrongResponseException extends TorverenConnectionException {
    public PrinterDriverWrongResponseException(String txt, String msg) {
        super("wrong response: " + txt + " command:" + msg);
    }
}
