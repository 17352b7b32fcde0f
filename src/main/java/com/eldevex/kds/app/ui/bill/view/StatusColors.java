/*
 * Maps an order status to its active or inactive bill status colour. The private methods pick a
 * colour resource id, and the public ones pass that id to ColorResources.getColor and return the
 * result.
 */
package com.eldevex.kds.app.ui.bill.view;

import com.eldevex.kds.app.R;

import app.kds.order.OrderStatus;
import app.util.ColorResources;

public final class StatusColors {

    private static int _getColorActive(OrderStatus status) {
        switch (status) {
            case NEW:
                return R.color.bill_status_new_active;
            case IN_PROGRESS:
                return R.color.bill_status_in_progress_active;
            case PACKED:
                return R.color.bill_status_packed_active;
            case READY:
                return R.color.bill_status_ready_active;
            case RECEIVED:
                return R.color.bill_status_received_active;
            // Only NEW, IN_PROGRESS, PACKED, READY and RECEIVED have colours. Any other status
            // throws a RuntimeException naming it, and a null status fails in the switch with a
            // NullPointerException.
            default:
                throw new RuntimeException("Status "+status+" not supported");
        }
    }
    private static int _getColorInactive(OrderStatus status) {
        switch (status) {
            case NEW:
                return R.color.bill_status_new_inactive;
            case IN_PROGRESS:
                return R.color.bill_status_in_progress_inactive;
            case PACKED:
                return R.color.bill_status_packed_inactive;
            case READY:
                return R.color.bill_status_ready_inactive;
            case RECEIVED:
                return R.color.bill_status_received_inactive;
            default:
                throw new RuntimeException("Status "+status+" not supported");
        }
    }
    /**
     * Returns what ColorResources gives for the id, not the resource id itself; the same holds for
     * the inactive variant.
     */
    public static int getColorActive(OrderStatus status) {
        return ColorResources.getColor(_getColorActive(status));
    }
    public static int getColorInactive(OrderStatus status) {
        return ColorResources.getColor(_getColorInactive(status));
    }

}
