/*
 * Subtype returned by createNumericStatusChangeMode. It adds no behaviour and passes its three
 * flags unchanged to StatusChangeMode.
 */
package com.eldevex.kds.domain.model.statusChangeMode;

import app.kds.order.BillClosingType;

public final class NumericStatusChangeMode extends StatusChangeMode {

    public NumericStatusChangeMode(
            boolean restricted,
            boolean reversed,
            BillClosingType type
    ) {
        super(restricted, reversed, type);
    }
}
