package com.eldevex.printer.domain.exception;

/**
 * Sending to the printer failed; the message is the cause's message.
 */
public class PrinterSendingException extends PrinterDriverException {
    public PrinterSendingException(String msg) {
        super(msg);
    }
}
