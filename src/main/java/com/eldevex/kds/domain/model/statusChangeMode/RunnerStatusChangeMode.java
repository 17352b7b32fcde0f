/*
 * Subtype returned by createRunnerStatusChangeMode. It adds no behaviour and passes its three
 * flags unchanged to StatusChangeMode.
 */
package com.eldevex.kds.domain.model.statusChangeMode;

import app.kds.order.BillClosingType;

public final class RunnerStatusChangeMode extends StatusChangeMode {

    public RunnerStatusChangeMode(
            boolean restricted,
            boolean reversed,
            BillClosingType type
    ) {
        super(restricted, reversed, type);

    }
}
