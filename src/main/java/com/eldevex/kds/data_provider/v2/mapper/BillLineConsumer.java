/*
 * Pushes the storno flag down bill line trees, with kind choosing the step. Kind 0 ignores any
 * line that has a parent id or is not storno. For a top-level storno line it collects the direct
 * sub lines (BillLineMatcher kind 0) into a list and applies a kind-1 consumer to each. Kind 1
 * marks its line storno and repeats the same step, so every descendant gets marked.
 */
package com.eldevex.kds.data_provider.v2.mapper;

import app.functional.Consumer;
import app.functional.Stream;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;

public final class BillLineConsumer implements Consumer {
  // 0: start from storno top-level lines, otherwise mark the line as storno.
  public final int kind;
  public final BillMapper billMapper;
  public final Bill bill;

  public BillLineConsumer(BillMapper billMapper, Bill bill, int i) {
    this.kind = i;
    this.billMapper = billMapper;
    this.bill = bill;
  }

  @Override // app.functional.Consumer
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        BillLine billLine = (BillLine) obj;
        if (billLine.getParentBillLineUniqueId() != null || !billLine.isStorno()) {
          return;
        }
        Bill bill = this.bill;
        Stream.on(Stream.on(bill.getBillLines()).filter(new BillLineMatcher(billLine, 0)).toList())
            .forEach(new BillLineConsumer(this.billMapper, bill, 1));
        return;
      default:
        // Cascades the storno flag down to all sub lines.
        BillLine billLine2 = (BillLine) obj;
        billLine2.setStorno(true);
        Bill bill2 = this.bill;
        Stream.on(Stream.on(bill2.getBillLines()).filter(new BillLineMatcher(billLine2, 0)).toList())
            .forEach(new BillLineConsumer(this.billMapper, bill2, 1));
        return;
    }
  }
}
