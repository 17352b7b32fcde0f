package com.eldevex.printer.domain.dto.printerState.torveren;

import event.Event;

/**
 * Event that carries a Torveren printer status; state is public and cannot be reassigned after
 * construction.
 */
public final class TorverenStateNotification extends Event {
    public TorverenStateNotification(final TorverenPrinterStatus state) {
        this.state = state;
    }

    public final TorverenPrinterStatus state;
}
