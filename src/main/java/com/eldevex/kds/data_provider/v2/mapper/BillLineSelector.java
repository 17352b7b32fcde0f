/*
 * Predicate bound to one bill line, with kind choosing the test: 0 accepts lines with the same
 * parent id, 1 accepts order items that are active sub items of the line, and any other kind
 * defers to BillViewModel.matchesDiffItem for a DiffItem. The argument is cast to the type its
 * kind expects, so a mismatch throws ClassCastException.
 */
package com.eldevex.kds.data_provider.v2.mapper;

import app.functional.Predicate;

import items.OrderItem;

import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.kds.domain.viewModel.DiffItem;

public final class BillLineSelector implements Predicate {
  // Selects which of the checks below the predicate applies.
  public final int kind;
  public final BillLine billLine;

  public BillLineSelector(BillLine billLine, int i) {
    this.kind = i;
    this.billLine = billLine;
  }

  @Override // app.functional.Predicate
  public final boolean test(Object obj) {
    switch (this.kind) {
      case 0:
        return BillMapper.hasSameParent(this.billLine, (BillLine) obj);
      case 1:
        return BillDtoMapper.isActiveSubItem(this.billLine, (OrderItem) obj);
      default:
        return BillViewModel.matchesDiffItem(this.billLine, (DiffItem) obj);
    }
  }
}
