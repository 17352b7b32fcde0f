/*
 * Predicate bound to one reference line: kind 0 accepts lines directly under it, any other kind
 * accepts lines with the same parent id, both through BillMapper, and the argument must be a
 * BillLine.
 */
package com.eldevex.kds.data_provider.v2.mapper;

import app.functional.Predicate;

import com.eldevex.kds.domain.model.BillLine;

public final class BillLineMatcher implements Predicate {
  // Selects which of the checks below the predicate applies.
  public final int kind;
  public final BillLine billLine;

  public BillLineMatcher(BillLine billLine, int i) {
    this.kind = i;
    this.billLine = billLine;
  }

  @Override // app.functional.Predicate
  public final boolean test(Object obj) {
    switch (this.kind) {
      case 0:
        return BillMapper.isSubBillLine(this.billLine, (BillLine) obj);
      default:
        return BillMapper.hasSameParent(this.billLine, (BillLine) obj);
    }
  }
}
