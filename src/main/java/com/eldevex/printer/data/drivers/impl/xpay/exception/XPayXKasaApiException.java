/*
 * Printer driver exception with a null message that only subclasses or same-package code can
 * create, plus an HTTP 406 constant.
 */
package com.eldevex.printer.data.drivers.impl.xpay.exception;

import com.eldevex.printer.domain.exception.PrinterDriverExceptionWithMessage;

public class XPayXKasaApiException extends PrinterDriverExceptionWithMessage {
    public static final int HTTP_NOT_ACCEPTABLE = 406;

    protected XPayXKasaApiException() {
        super(null);
    }
}
