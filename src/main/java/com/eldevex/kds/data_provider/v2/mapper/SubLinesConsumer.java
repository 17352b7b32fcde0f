package com.eldevex.kds.data_provider.v2.mapper;

import app.kds.order.BillLineType;

import app.functional.Consumer;
import app.functional.Stream;

import orders.Order;
import kds.order.model.OrderDirection;
import orders.OrderItem;

import tasks.TaskDispatcher;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;

/**
 * Handles one order item. It adds a PARENT line when the item has a direction, then walks the
 * order's items filtered by this item's uid.
 */
public final class SubLinesConsumer implements Consumer {
  public final BillMapper billMapper;
  public final Bill bill;
  public final Order order;

  public SubLinesConsumer(BillMapper billMapper, Bill bill, Order order) {
    this.billMapper = billMapper;
    this.bill = bill;
    this.order = order;
  }

  @Override // app.functional.Consumer
  public final void accept(Object obj) {
    OrderItem orderItem = (OrderItem) obj;
    OrderDirection direction = orderItem.getDirection();
    Bill bill = this.bill;
    // Items without a direction add no line of their own, but the walk below still runs for them.
    if (direction != null) {
      BillLine billLine = BillMapper.createBillLine(orderItem, BillLineType.PARENT);
      bill.getBillLines().add(billLine);
    }
    String uid = orderItem.getUid();
    Order order = this.order;
    Stream.on(order.getItems())
        .filter(new com.google.gson.internal.b_2(uid, 2))
        .forEach(new TaskDispatcher(this.billMapper, order, bill, 3));
  }
}
