/*
 * Subtype returned by createChefStatusChangeMode. It adds no behaviour and passes its three flags
 * unchanged to StatusChangeMode.
 */
package com.eldevex.kds.domain.model.statusChangeMode;

import app.kds.order.BillClosingType;

public final class ChefStatusChangeMode extends StatusChangeMode {


    public ChefStatusChangeMode(
            boolean restricted,
            boolean reversed,
            BillClosingType type
    ) {
        super(restricted, reversed, type);

    }
}
