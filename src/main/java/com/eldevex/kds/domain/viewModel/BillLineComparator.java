/*
 * Orders BillLine objects by handing them to BillLineGroup.compareNamesOf. As a raw Comparator, it
 * throws ClassCastException for other types.
 */
package com.eldevex.kds.domain.viewModel;

import com.eldevex.kds.domain.model.BillLine;

import java.util.Comparator;

public final class BillLineComparator implements Comparator {
    public BillLineComparator() {
    }

    @Override
    public final int compare(Object o, Object t1) {
        BillLine billLine = (BillLine) o;
        BillLine otherBillLine = (BillLine) t1;
        return BillLineGroup.compareNamesOf(billLine, otherBillLine);
    }
}
