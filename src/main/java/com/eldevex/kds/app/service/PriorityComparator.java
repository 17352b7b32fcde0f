package com.eldevex.kds.app.service;

import kotlin.comparisons.ComparisonsKt;

import device.DeviceEntry;

import java.util.Comparator;

/**
 * Orders DeviceEntry items by config.priority through ComparisonsKt.compareValues. Both arguments must be DeviceEntry.
 */
public final class PriorityComparator<T>
        implements Comparator {
    @Override
    public int compare(Object object, Object object2) {
        object = (DeviceEntry)object;
        return ComparisonsKt.compareValues(((DeviceEntry)object).config.priority, ((DeviceEntry)(object2 = (DeviceEntry)object2)).config.priority);
    }
}
