package com.eldevex.kds.app.service;

import com.google.android.gms.measurement.internal.K_2;

import device.DeviceEntry;

import java.util.Comparator;

/**
 * Orders DeviceEntry items by config.priority through K_2.f. Both arguments must be DeviceEntry.
 */
public final class PriorityComparator<T>
        implements Comparator {
    @Override
    public int compare(Object object, Object object2) {
        object = (DeviceEntry)object;
        return K_2.f(((DeviceEntry)object).config.priority, ((DeviceEntry)(object2 = (DeviceEntry)object2)).config.priority);
    }
}
