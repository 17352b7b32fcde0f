package com.eldevex.printer.domain.exception;

/**
 * The printer cannot print a barcode.
 */
public class PrinterDriverBarcodeNotSupportedException extends PrinterDriverException {
    public PrinterDriverBarcodeNotSupportedException() {
        super((String) null);
    }
}
