/*
 * Defines five order statuses with codes 0 to 4 and, at class load, indexes them by code in a map
 * filled from values(). getStatus clamps a code into range before the lookup.
 * getAllAvailableToPickStatus keeps, in declaration order, the statuses found in a mode's
 * transitionStatuses.
 */
package app.kds.order;

import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public enum OrderStatus {
    NEW(0),
    IN_PROGRESS(1),
    READY(2),
    PACKED(3),
    RECEIVED(4);

    private static final HashMap<Integer, OrderStatus> map = new LinkedHashMap<>();

    static {
        for (OrderStatus status : values()) {
            map.put(status.value, status);
        }
    }

    private int value;

    private OrderStatus(int value) {
        this.value = value;
    }

    public static OrderStatus getStatus(int val) {
        // Clamping relies on the codes running contiguously from 0: a code of 7 becomes 4
        // (RECEIVED) and -3 becomes 0 (NEW), so the lookup never returns null.
        if(val >= map.size()){
            val = map.size()-1;
        }
        if(val < 0) val = 0;

        return map.get(val);
    }

    public static List<OrderStatus> getAllAvailableToPickStatus(StatusChangeMode tableSetMode) {
        List<OrderStatus> availableStatuses = new ArrayList<>();

        for (OrderStatus status : values()) {
            if (tableSetMode.transitionStatuses.contains(status))
                availableStatuses.add(status);
        }

        return availableStatuses;
    }

    public int getValue() {
        return value;
    }
}
