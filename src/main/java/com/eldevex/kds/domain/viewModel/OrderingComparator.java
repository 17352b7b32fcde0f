/*
 * Comparator with two modes chosen by type. Mode 0 orders BillLines through
 * BillViewModel.compareLines, and any other value orders Files by a prefix of their names.
 */
package com.eldevex.kds.domain.viewModel;

import app.events.SessionEventStore;

import com.eldevex.kds.domain.model.BillLine;

import java.io.File;
import java.util.Comparator;

public final class OrderingComparator implements Comparator {

    public final int type;

    public OrderingComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (type) {
            case 0:
                return BillViewModel.compareLines((BillLine) object, (BillLine) object2);
            default:
                // Files are ordered by the fixed-length prefix of their names
                File state = (File) object;
                File event = (File) object2;
                // Both names need at least MAX_EVENT_FILES characters, or substring throws
                // StringIndexOutOfBoundsException. Names that share that prefix compare as 0.
                String identifier = state.getName().substring(0, SessionEventStore.MAX_EVENT_FILES);
                String other = event.getName().substring(0, SessionEventStore.MAX_EVENT_FILES);
                return identifier.compareTo(other);
        }
    }
}
