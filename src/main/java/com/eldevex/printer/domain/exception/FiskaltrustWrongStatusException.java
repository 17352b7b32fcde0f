/*
 * Printer driver error for a Fiskaltrust status, created with a null message.
 */
package com.eldevex.printer.domain.exception;

public class FiskaltrustWrongStatusException extends PrinterDriverException {
    protected FiskaltrustWrongStatusException() {
        super((String) null);
    }
}
