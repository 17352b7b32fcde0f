/*
 * A predicate that tests list elements against one bill line, either as another BillLine or as a
 * StatusPreparation, chosen by kind.
 */
package com.eldevex.kds.domain.model;

import app.batchimport.BillBatchImporter;
import app.functional.Predicate;

public final class BillLineFilter implements Predicate {
    // 0 compares bill lines, any other value matches status preparations to the bill line
    public final int kind;
    public final BillLine billLine;

    public BillLineFilter(BillLine billLine, int kind) {
        this.kind = kind;
        this.billLine = billLine;
    }

    /**
     * The cast follows kind, so a kind-0 filter given a StatusPreparation, or a non-zero one given
     * a BillLine, throws ClassCastException.
     */
    @Override public final boolean test(Object o) {
        switch (kind) {
            case 0:
                return BillLine.matchesLine(billLine, (BillLine) o);
            default:
                return BillBatchImporter.lineMatchesPreparation(billLine, (StatusPreparation) o);
        }
    }
}
