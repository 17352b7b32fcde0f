/*
 * Printer driver error for a package item with a quantity below one, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class XPayXKasaNotSupportPackageItemWithQuantityLessThenOneException extends PrinterDriverException {
    protected XPayXKasaNotSupportPackageItemWithQuantityLessThenOneException() {
        super((String) null);
    }
}
