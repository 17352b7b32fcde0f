/*
 * Status change mode whose containsStatus accepts every status. Next and previous steps and
 * canChangeTo are inherited unchanged from StatusChangeMode.
 */
package com.eldevex.kds.domain.model.statusChangeMode;

import app.kds.order.BillClosingType;
import app.kds.order.OrderStatus;

import java.util.List;

public final class UnrestrictedStatusChangeMode extends StatusChangeMode {

    public UnrestrictedStatusChangeMode(
            boolean restricted,
            boolean reversed,
            BillClosingType type
    ) {
        super(restricted, reversed, type);
    }

    private static boolean notInList(List<OrderStatus> list, OrderStatus status) {
        return !list.contains(status);
    }

    /**
     * Returns true for any argument, null included, without looking at statuses.
     */
    @Override
    public final boolean containsStatus(OrderStatus status) {
        return true;
    }

}
