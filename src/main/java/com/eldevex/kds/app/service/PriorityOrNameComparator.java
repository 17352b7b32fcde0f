/*
 * Compares two items in one of two ways chosen by id: 0 orders DeviceEntry items by
 * config.priority, and any other id orders BillSummaryItem items by label, ignoring case.
 */
package com.eldevex.kds.app.service;

import kotlin.comparisons.ComparisonsKt;

import com.eldevex.kds.app.ui.bill.view.BillSummaryItem;

import device.DeviceEntry;

import java.util.Comparator;
import java.util.Locale;

public final class PriorityOrNameComparator
        implements Comparator {
    public final int id;

    public PriorityOrNameComparator(int n) {
        this.id = n;
    }

    @Override
    public int compare(Object object, Object object2) {
        switch (this.id) {
            default: {
                String label = ((BillSummaryItem)object).label;
                // Locale.ROOT makes lower-casing independent of the device language, so "Item" and
                // "item" compare equal.
                Locale locale = Locale.ROOT;
                String first = label.toLowerCase(locale);
                String second = ((BillSummaryItem)object2).label.toLowerCase(locale);
                return ComparisonsKt.compareValues(first, second);
            }
            // Id 0 falls out of the switch into the priority comparison below.
            case 0: 
        }
        object = (DeviceEntry)object;
        return ComparisonsKt.compareValues(((DeviceEntry)object).config.priority, ((DeviceEntry)(object2 = (DeviceEntry)object2)).config.priority);
    }
}
