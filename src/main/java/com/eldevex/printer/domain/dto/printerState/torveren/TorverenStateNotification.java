package com.eldevex.printer.domain.dto.printerState.torveren;

import eventbus.EventBusEvent;

/**
 * Event that carries a Torveren printer status; state is public and cannot be reassigned after
 * construction.
 */
public final class TorverenStateNotification implements EventBusEvent {
    public TorverenStateNotification(final TorverenPrinterStatus state) {
        this.state = state;
    }

    public final TorverenPrinterStatus state;
}
