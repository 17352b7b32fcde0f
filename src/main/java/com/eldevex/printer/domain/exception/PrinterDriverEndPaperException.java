package com.eldevex.printer.domain.exception;

/**
 * The printer is out of paper.
 */
public class PrinterDriverEndPaperException extends PrinterDriverException {
    public PrinterDriverEndPaperException() {
        super((String) null);
    }
}
