/*
 * Printer driver exception for a timeout that carries one boolean flag, both as a public field and
 * inside the message text.
 */
package com.eldevex.printer.data.drivers.impl.novitus.standard.provider.exception;

import com.eldevex.printer.domain.exception.PrinterDriverException;

public class NovitusTimeoutException extends PrinterDriverException {
    /**
     * Set once by the constructor so that code catching the exception can branch on it.
     */
    public final boolean sendFiscalizationRequest;

    public NovitusTimeoutException(boolean sendFiscalizationRequest) {
        super("timeout, SEND_FISCALIZATION_REQUEST: " + sendFiscalizationRequest);
        this.sendFiscalizationRequest = sendFiscalizationRequest;
    }
}
