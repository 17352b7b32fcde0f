package com.eldevex.printer.domain.exception;

/**
 * The printer's last error could not be read.
 */
public class UnableToReadPrinterErrorException extends PrinterDriverException {
    public UnableToReadPrinterErrorException() {
        super((String) null);
    }
}
