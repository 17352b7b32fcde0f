/*
 * Converts a remote Order into a domain Bill by flattening the order's item tree into one list of
 * bill lines. mapToBill copies the header fields and reads actual course and room number from
 * custom fields. It then hands each active root item to addLine, which appends that item's line
 * and recurses into its active sub items, so every parent line precedes its children. Two passes
 * then run over the finished list: one re-links lines whose parent line is absent, the other
 * pushes the storno flag down from storno top-level lines through markSubLinesStorno.
 */
package com.eldevex.kds.data_provider.v2.mapper;


import app.convert.EnumUtils;

import app.kds.order.BillLineType;
import app.kds.order.BillStatus;
import app.kds.order.BillType;


import app.functional.Stream;


import legacy.LegacyAddress;
import legacy.LegacyAttribute;

import mapping.Mapper;


import app.remote.model.Delivery;
import app.remote.model.Order;
import app.remote.model.OrderItem;


import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;

import model2.AddressInfo;

public final class BillDtoMapper extends Mapper {

  /**
   * Root items have no parent uid, have a direction, and have a status other than REMOVED_UNSAVED;
   * the status must be non-null because equals is called on it.
   */
  public static boolean isActiveRootItem(OrderItem orderItem) {
    return rootItemFilter(orderItem);
  }

  public static boolean isRoomNumberField(LegacyAttribute customField) {
    return roomNumberFilter(customField);
  }

  /**
   * True when both lines name the same parent line; the first line's parent id must be non-null,
   * as equals is called on it.
   */
  public static boolean hasSameParent(BillLine billLine, BillLine billLine2) {
    return parentBillLineFilter(billLine, billLine2);
  }

  /**
   * True when orderItem2 is the direct parent of orderItem, that is, when its uid equals
   * orderItem's parent uid.
   */
  public static boolean isParentItemOf(OrderItem orderItem, OrderItem orderItem2) {
    return parentNameFilter(orderItem, orderItem2);
  }

  public static boolean isParentItem(BillLine billLine, OrderItem orderItem) {
    return parentItemFilter(billLine, orderItem);
  }

  /**
   * Unlike the room-number check, this one needs a non-null slug, or equals throws.
   */
  public static boolean isActualCourseField(LegacyAttribute customField) {
    return actualCourseFilter(customField);
  }

  /**
   * An item is a sub item of the line only if its parent uid is the line's unique id, it has a
   * direction and it is not REMOVED_UNSAVED; an item without a direction is skipped along with
   * everything beneath it, because addLine only recurses through items it added.
   */
  public static boolean isActiveSubItem(BillLine billLine, OrderItem orderItem) {
    return subItemFilter(billLine, orderItem);
  }

  /**
   * True when billLine2 hangs directly under billLine, that is, when its parent line id equals
   * billLine's unique id.
   */
  public static boolean isSubBillLine(BillLine billLine, BillLine billLine2) {
    return subBillLineFilter(billLine, billLine2);
  }

  private static boolean rootItemFilter(OrderItem orderItem) {
    return orderItem.getParentUid() == null
        && orderItem.getDirection() != null
        && !orderItem.getStatus().equals("REMOVED_UNSAVED");
  }

  private static boolean parentItemFilter(BillLine billLine, OrderItem orderItem) {
    return orderItem.getUid().equals(billLine.getParentBillLineUniqueId());
  }

  private static boolean subItemFilter(BillLine billLine, OrderItem orderItem) {
    return orderItem.getDirection() != null
        && !orderItem.getStatus().equals("REMOVED_UNSAVED")
        && billLine.getUniqueId().equals(orderItem.getParentUid());
  }

  private static boolean parentBillLineFilter(BillLine billLine, BillLine billLine2) {
    return billLine.getParentBillLineUniqueId().equals(billLine2.getParentBillLineUniqueId());
  }

  private static boolean parentNameFilter(OrderItem orderItem, OrderItem orderItem2) {
    return orderItem2.getUid().equals(orderItem.getParentUid());
  }

  private static boolean roomNumberFilter(LegacyAttribute customField) {
    return customField.getSlug() != null && customField.getSlug().equals("roomNumber");
  }

  private static boolean subBillLineFilter(BillLine billLine, BillLine billLine2) {
    return billLine.getUniqueId().equals(billLine2.getParentBillLineUniqueId());
  }

  private static boolean actualCourseFilter(LegacyAttribute customField) {
    return customField.getSlug().equals("actualCourse");
  }

  /**
   * Builds a line from the item's own fields only; storno is set exactly when the item has a
   * removal time, and the parent line id stays unset for addLine to fill in.
   */
  public static BillLine createBillLine(OrderItem orderItem, BillLineType billLineType) {
    String uid = orderItem.getUid();
    String name = orderItem.getProduct().getName();
    String comment = orderItem.getComment();
    Double quantity = orderItem.getQuantity();
    Integer course = orderItem.getCourse();
    Integer orderNumber = orderItem.getOrderNumber();
    boolean storno = orderItem.getRemovedAt() != null;
    Integer seat = orderItem.getSeat();

    BillLine billLine = new BillLine();
    // A missing seat is stored as 0, so the line's seat is never null.
    if (seat == null) {
      billLine.setSeat(0);
    } else {
      billLine.setSeat(orderItem.getSeat());
    }
    billLine.setUniqueId(uid);
    billLine.setName(name);
    billLine.setBillLineProductName(name);
    billLine.setComment(comment);
    billLine.setAmount(quantity);
    billLine.setCreatedAt(orderItem.getCreatedAt());
    billLine.setCourse(course);
    billLine.setOrderNumber(orderNumber);
    billLine.setBillLineType(billLineType);
    billLine.setStorno(storno);
    if (orderItem.getDirection() != null) {
      billLine.setDirectionUniqueId(orderItem.getDirection().getId());
      billLine.setDirectionName(orderItem.getDirection().getName());
    }
    billLine.resetStatusDates();
    return billLine;
  }

  // Prefixes the names of all parent items, separated by arrows.
  public static String buildRoutePath(String str, Order order, OrderItem orderItem) {
    // Finds the parent among all order items and recurses one level up per call, prefixing each
    // parent's name, until an item without a parent ends it. Example: for item C under B under A,
    // called with an empty string, the first call finds B and recurses with B, the second finds A
    // and recurses with A, separator, B, which the third returns because A has no parent. The
    // starting item's own name appears only if the caller puts it in str.
    OrderItem orderItem2 = (OrderItem)
        Stream.on(order.getItems()).findFirst(item -> isParentItemOf(orderItem, item));
   if (orderItem2 == null) {
      return str;
    }
   // Skipping the separator for an empty string keeps the first parent name from getting a
   // trailing separator.
   if (str.length() > 0) {
      str = " \u279c ".concat(str);
    }
    return buildRoutePath(
        orderItem2.getProduct().getName() + str, order, orderItem2);
  }

  /**
   * Accepts only a remote Order; any other argument fails the cast with ClassCastException.
   */
  @Override // mapping.Mapper
  public final Object map(Object obj) {
    return mapToBill((Order) obj);
  }

  public final Bill mapToBill(Order order) {
    String num;
    Bill bill = new Bill();
    bill.setMovedToClosedBills(false);
    bill.setReopenByUser(false);
    bill.setUniqueId(order.getUid());
    bill.setComment(order.getComment());
    bill.setBillNumber(order.getNumber());
    bill.setOpenDate(order.getCreatedAt());
    bill.setCloseDate(order.getClosedAt());
    bill.setEstimatedPreparationAt(order.getEstimatedPreparationAt());
    bill.setEstimatedDeliveryAt(order.getEstimatedDeliveryAt());
    bill.setAcceptedExecutionAt(order.getAcceptedExecutionAt());
    bill.setRequestedPickupAt(order.getRequestedPickupAt());
    bill.setLastEditDate(order.getUpdatedAtUtc());
    Delivery delivery = order.getDelivery();
    if (delivery != null) {
      if (delivery.getDeliveryEmployee() != null) {
        bill.setDeliveryWaiterName(delivery.getDeliveryEmployee().getName());
      }
      if (delivery.getAddress() != null) {
        LegacyAddress address = delivery.getAddress();

        // The address is stored as the string form of an AddressInfo built from street, building,
        // flat, zip code, city and country.
        bill.setDeliveryAddress(
            (address == null
                    ? null
                    : new AddressInfo(
                        address.getStreet(),
                        address.getBuildNr(),
                        address.getFlatNr(),
                        address.getZipCode(),
                        address.getCity(),
                        address.getCountry()))
                .toString());
      }
    }
    bill.setStatus(EnumUtils.transformEnumValue(order.getOrderStatus(), BillStatus.class));
    bill.setActiveOrderNumber(order.getActiveOrderNumber());
    LegacyAttribute legacyAttribute =
        (LegacyAttribute)
            Stream.on(order.getCustomFields()).findFirst(BillDtoMapper::isActualCourseField);
    // The actual course value must parse as an int, or Integer.parseInt throws
    // NumberFormatException; without such a field the course is null.
    if (legacyAttribute != null) {
      bill.setActualCourse(Integer.parseInt(legacyAttribute.getValue()));
    } else {
      bill.setActualCourse(null);
    }
    if (order.getTable() != null) {
      bill.setTableName(order.getTable().getName());
    }
    if (order.getEmployee() != null) {
      bill.setWaiterName(order.getEmployee().getName());
      // The employee id must be non-null, since toString is called on it.
      bill.setWaiterUniqueId(order.getEmployee().getId().toString());
    } else {
      bill.setWaiterName(null);
      bill.setWaiterUniqueId(null);
    }
    if (delivery != null && delivery.getDeliveryEmployee() != null) {
      bill.setDeliveryWaiterName(delivery.getDeliveryEmployee().getName());
    }
    bill.setBillType(EnumUtils.transformEnumValue(order.getType(), BillType.class));
    // A type that EnumUtils leaves null falls back to DINE_IN, so the bill type is never null
    // after this.
    if (bill.getBillType() == null) {
      bill.setBillType(BillType.DINE_IN);
    }
    if (order.getContact() != null) {
      bill.setBillClient(order.getContact().getName());
    }
    String roomNumber = null;
    if (order.getCustomFields() != null) {
      LegacyAttribute roomNumberAttribute =
          (LegacyAttribute)
              Stream.on(order.getCustomFields()).findFirst(BillDtoMapper::isRoomNumberField);
      if (roomNumberAttribute != null) {
        roomNumber = roomNumberAttribute.getValue();
      }
    }
    // Falls back to the table's room number when no custom field is set.
    if (roomNumber != null) {
      num = roomNumber;
    } else {
      // Without a table, or with a table that has no room name, the room number ends up null.
      num =
          (order.getTable() == null || order.getTable().getRoomName() == null) ? null : order.getTable().getRoomName();
    }
    bill.setRoomNumber(num);
    // Each active root item starts a depth-first walk in addLine, so a line's parent line is
    // always added before the line itself.
    Stream.on(order.getItems())
        .filter(BillDtoMapper::isActiveRootItem)
        .forEach(item -> addLine(bill, order, item, BillLineType.PARENT));
    Stream.on(bill.getBillLines())
        .forEach(line -> {
          // A line whose parent line is missing from the bill moves to the parent of its parent's
          // order item.
          if (line.getParentBillLineUniqueId() != null
              && Stream.on(bill.getBillLines()).firstOrNull(parent -> isSubBillLine(parent, line)) == null) {
            // Re-linking goes up one level only: line C naming missing line B, whose item's parent
            // is A, now names A even if A has no line either; a line whose parent item is a root
            // or is not found keeps its id.
            OrderItem parentItem = Stream.on(order.getItems()).firstOrNull(item -> isParentItem(line, item));
            if (parentItem != null && parentItem.getParentUid() != null) {
              line.setParentBillLineUniqueId(parentItem.getParentUid());
            }
          }
        });
    // The storno cascade runs last: a storno top-level line marks all its sub lines storno.
    Stream.on(bill.getBillLines())
        .forEach(line -> {
          // Only top-level storno lines start a cascade; a storno sub line under a non-storno
          // parent leaves its children's flags as they are.
          if (line.getParentBillLineUniqueId() == null && line.isStorno()) {
            markSubLinesStorno(bill, line);
          }
        });
    return bill;
  }

  public BillDtoMapper() {
    super(0);
  }

  /**
   * Adds the line of one item, then the lines of its active sub items under it. Whether a sub line
   * shows as a sub bill line or an addition is decided later (SUB_BILL_LINE_OR_ADDITION).
   */
  public static void addLine(Bill bill, Order order, OrderItem orderItem, BillLineType billLineType) {
    BillLine billLine = createBillLine(orderItem, billLineType);
    // Root lines keep a null parent id; every other line takes its item's parent uid, which is the
    // unique id of the line whose recursion reached it.
    if (billLineType != BillLineType.PARENT) {
      billLine.setParentBillLineUniqueId(orderItem.getParentUid());
    }
    bill.getBillLines().add(billLine);
    Stream.on(order.getItems())
        .filter(item -> isActiveSubItem(billLine, item))
        .forEach(item -> addLine(bill, order, item, BillLineType.SUB_BILL_LINE_OR_ADDITION));
  }

  /** Marks every sub line of the line storno, as deep as the sub lines are nested. */
  public static void markSubLinesStorno(Bill bill, BillLine billLine) {
    // Direct sub lines are collected into a list before marking, and each recursive call handles
    // the next level. For example, storno line A marks B under A, and the call for B marks C under
    // B.
    for (BillLine subLine : Stream.on(bill.getBillLines()).filter(line -> isSubBillLine(billLine, line)).toList()) {
      subLine.setStorno(true);
      markSubLinesStorno(bill, subLine);
    }
  }
}
