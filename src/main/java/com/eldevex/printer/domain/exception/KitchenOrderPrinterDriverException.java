/*
 * Printer driver error for a kitchen order printer, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class KitchenOrderPrinterDriverException extends PrinterDriverException {
    protected KitchenOrderPrinterDriverException() {
        super((String) null);
    }
}
