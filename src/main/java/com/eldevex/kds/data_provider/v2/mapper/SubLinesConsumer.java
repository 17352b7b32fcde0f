package com.eldevex.kds.data_provider.v2.mapper;

import app.kds.order.BillLineType;

import app.functional.Consumer;
import app.functional.Stream;

import kds.order.model.Order;
import kds.order.model.OrderDirection;
import kds.order.model.OrderItem;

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
        .filter(item -> BillMapper.isActiveSubItem(uid, item))
        .forEach(item -> addSubLine(bill, order, item));
  }

  /**
   * Adds the line of one sub item under its parent item's line, then the lines of its own active
   * sub items. Whether a sub line shows as a sub bill line or an addition is decided later from
   * its status and children (SUB_BILL_LINE_OR_ADDITION).
   */
  public static void addSubLine(Bill bill, Order order, OrderItem subItem) {
    BillLine subLine = BillMapper.createBillLine(subItem, BillLineType.SUB_BILL_LINE_OR_ADDITION);
    subLine.setParentBillLineUniqueId(subItem.getParentUid());
    bill.getBillLines().add(subLine);
    String uid = subItem.getUid();
    Stream.on(order.getItems())
        .filter(item -> BillMapper.isActiveSubItem(uid, item))
        .forEach(item -> addSubLine(bill, order, item));
  }
}
