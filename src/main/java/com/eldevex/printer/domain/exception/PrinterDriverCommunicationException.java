package com.eldevex.printer.domain.exception;

/**
 * The link to the printer failed; the message is the cause's message.
 */
public class PrinterDriverCommunicationException extends PrinterDriverException {
    public PrinterDriverCommunicationException(String msg) {
        super(msg);
    }
}
