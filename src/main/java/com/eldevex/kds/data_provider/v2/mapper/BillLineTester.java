/*
 * Predicate bound to one bill line, with kind choosing the test. Kinds 0 and 1 accept the order
 * item the line names as its parent, using BillMapper and BillDtoMapper for their two item types.
 * Kind 2 accepts lines directly under the line, and any other kind defers to
 * BillBatchImporter.isStatusOfBillLine for a StatusPreparation.
 */
package com.eldevex.kds.data_provider.v2.mapper;

import app.batchimport.BillBatchImporter;

import app.functional.Predicate;

import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.StatusPreparation;

public final class BillLineTester implements Predicate {
  // Selects which of the checks below the predicate applies.
  public final int kind;
  public final BillLine billLine;

  public BillLineTester(BillLine billLine, int i) {
    this.kind = i;
    this.billLine = billLine;
  }

  @Override // app.functional.Predicate
  public final boolean test(Object obj) {
    switch (this.kind) {
      case 0:
        return BillMapper.isParentItem(this.billLine, (orders.OrderItem) obj);
      case 1:
        return BillDtoMapper.isParentItem(this.billLine, (remote.OrderItem) obj);
      case 2:
        return BillDtoMapper.isSubBillLine(this.billLine, (BillLine) obj);
      default:
        return BillBatchImporter.isStatusOfBillLine(this.billLine, (StatusPreparation) obj);
    }
  }
}
