/*
 * Counts the records changed per data type during one sync run, keyed by the enum's toString.
 */
package com.eldevex.kds.data_provider.common;

import java.util.HashMap;
import java.util.LinkedList;

public final class SyncCounts {
    /**
     * new data
     */
    public final HashMap<String, Counter> counts = new HashMap<>();

    /**
     * check if collection was changed
     */
    public final boolean hasCount(Enum type) {
        final String type2 = (type.toString());
        // A missing key and a zero total both give false; only a positive total counts as a
        // change.
        return counts.containsKey(type2) && counts.get(type2).value > 0;
    }

    public static final class Counter {
        public long value = 0;

        public Counter() {
            new LinkedList<Object>();
        }
    }
}
