/*
 * Printer driver error for sending Torveren footer data, also tagged with ExceptionMarker and
 * created with a null message.
 */
package com.eldevex.printer.domain.exception;

import com.eldevex.common.exception.ExceptionMarker;

public class TorverenFooterDataSendingException extends PrinterDriverException implements ExceptionMarker {
    protected TorverenFooterDataSendingException() {
        super((String) null);
    }
}
