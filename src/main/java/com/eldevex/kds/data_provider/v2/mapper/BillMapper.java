/*
 * Converts a kds Order into a domain Bill using the same header and line-tree steps as
 * BillDtoMapper, with these differences: root and sub items need no direction to be visited, the
 * room number is resolved only for room service orders or hotel guests, and the storno cascade
 * runs through BillLineConsumer. Each active root item goes to SubLinesConsumer, which adds a line
 * only for an item with a direction but always descends into its active sub items, matched by the
 * parent's uid string. The nested HotelProvider enum flags which contact sources count as hotel
 * guests.
 */
package com.eldevex.kds.data_provider.v2.mapper;

import app.convert.EnumUtils;


import app.kds.order.BillLineType;
import app.kds.order.BillStatus;
import app.kds.order.BillType;

import app.functional.Stream;

import mapping.Mapper;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;

import legacy.LegacyAddress;
import legacy.LegacyAttribute;

import kds.order.model.Order;
import kds.order.model.OrderItem;

import model2.AddressInfo;

import java.util.Objects;

public final class BillMapper extends Mapper {

  /**
   * The first line's parent id must be non-null, as equals is called on it.
   */
  public static boolean hasSameParent(BillLine billLine, BillLine billLine2) {
    return parentBillLineFilter(billLine, billLine2);
  }

  /**
   * True when billLine2 hangs directly under billLine.
   */
  public static boolean isSubBillLine(BillLine billLine, BillLine billLine2) {
    return subBillLineFilter(billLine, billLine2);
  }

  public static boolean isParentItem(BillLine billLine, OrderItem orderItem) {
    return parentItemFilter(billLine, orderItem);
  }

  public static boolean isRoomNumberField(LegacyAttribute customField) {
    return roomNumberFilter(customField);
  }

  /**
   * The slug must be non-null or equals throws, whereas room-number matching tolerates a null
   * slug.
   */
  public static boolean isActualCourseField(LegacyAttribute customField) {
    return actualCourseFilter(customField);
  }

  public static boolean isParentItemOf(OrderItem orderItem, OrderItem orderItem2) {
    return parentNameFilter(orderItem, orderItem2);
  }

  /**
   * Takes the parent's uid as a string rather than a line, so sub items of a root item that got no
   * line can still be found; no direction is required.
   */
  public static boolean isActiveSubItem(String parentUid, OrderItem orderItem) {
    return subItemFilter(parentUid, orderItem);
  }

  /**
   * There is no direction check here; the status must be non-null because equals is called on it.
   */
  public static boolean isActiveRootItem(OrderItem orderItem) {
    return rootItemFilter(orderItem);
  }

  private static boolean rootItemFilter(OrderItem orderItem) {
    return orderItem.getParentUid() == null && !orderItem.getStatus().equals("REMOVED_UNSAVED");
  }

  private static boolean parentItemFilter(BillLine billLine, OrderItem orderItem) {
    return orderItem.getUid().equals(billLine.getParentBillLineUniqueId());
  }

  private static boolean subItemFilter(String parentUid, OrderItem orderItem) {
    return !orderItem.getStatus().equals("REMOVED_UNSAVED") && parentUid.equals(orderItem.getParentUid());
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
   * Copies item fields into a new line: a null seat becomes 0, storno means the item has a removal
   * time, and the parent line id is left for the caller.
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
  public static String buildRoutePath(String productNames, Order order, OrderItem orderItem) {
    // Recurses one parent level per call, prefixing each parent's name. For C under B under A,
    // called with an empty string, it returns A, separator, B, without C's own name.
    OrderItem orderItem2 =
        (OrderItem)
            Stream.on(order.getItems())
                .findFirst(item -> isParentItemOf(orderItem, item));
    if (orderItem2 == null) {
      return productNames;
    }
    // An empty accumulator takes no separator, so the first parent name gets no trailing
    // separator.
    if (productNames.length() > 0) {
      productNames = " \u279c ".concat(productNames);
    }
    return buildRoutePath(
        orderItem2.getProduct().getName() + productNames, order, orderItem2);
  }

  /**
   * Accepts only a kds Order; other types fail the cast.
   */
  @Override // mapping.Mapper
  public final Object map(Object obj) {
    return mapToBill((Order) obj);
  }

  public final Bill mapToBill(Order order) {
    HotelProvider hotelProvider;
    AddressInfo addressInfo;
    LegacyAttribute roomNumber;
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
    bill.setLastEditDate(order.getUpdatedAt());
    if (order.getDelivery() != null && order.getDelivery().getDeliveryEmployee() != null) {
      bill.setDeliveryWaiterName(order.getDelivery().getDeliveryEmployee().getName());
    }
    bill.setStatus(EnumUtils.transformEnumValue(order.getOrderStatus(), BillStatus.class));
    bill.setActiveOrderNumber(order.getActiveOrderNumber());
    LegacyAttribute actualCourse =
        (LegacyAttribute)
            Stream.on(order.getCustomFields()).findFirst(BillMapper::isActualCourseField);
    // The actual course value must parse as an int, or NumberFormatException is thrown; without
    // the field the course is null.
    if (actualCourse != null) {
      bill.setActualCourse(Integer.parseInt(actualCourse.getValue()));
    } else {
      bill.setActualCourse(null);
    }
    if (order.getTable() != null) {
      bill.setTableName(order.getTable().getName());
    }
    if (order.getEmployee() != null) {
      bill.setWaiterName(order.getEmployee().getName());
      bill.setWaiterUniqueId(order.getEmployee().getId().toString());
    } else {
      bill.setWaiterName(null);
      bill.setWaiterUniqueId(null);
    }
    if (order.getDelivery() != null && order.getDelivery().getDeliveryEmployee() != null) {
      bill.setDeliveryWaiterName(order.getDelivery().getDeliveryEmployee().getName());
    }
    bill.setBillType(EnumUtils.transformEnumValue(order.getType(), BillType.class));
    // An unmatched order type defaults to DINE_IN.
    if (bill.getBillType() == null) {
      bill.setBillType(BillType.DINE_IN);
    }
    if (order.getContact() != null) {
      bill.setBillClient(order.getContact().getName());
    }
    // The outer condition already ensures an address, so an AddressInfo is built from its six
    // parts and stored as its string.
    if (order.getDelivery() != null && order.getDelivery().getAddress() != null) {
      LegacyAddress address = order.getDelivery().getAddress();

      if (address == null) {
        addressInfo = null;
      } else {
        addressInfo = new AddressInfo(
            address.getStreet(),
            address.getBuildNr(),
            address.getFlatNr(),
            address.getZipCode(),
            address.getCity(),
            address.getCountry());
      }
      bill.setDeliveryAddress(addressInfo.toString());
    }
    // Without a contact the provider is null, which makes the hotel-guest test below false.
    if (order.getContact() != null) {
      hotelProvider =
          EnumUtils.transformEnumValue(
              order.getContact().getSource(), HotelProvider.class);
    } else {
      hotelProvider = null;
    }
    String roomNumber2 = null;
    // The room number is only resolved for room service orders or hotel guests.
    if (Objects.equals(order.getType(), "ROOM_SERVICE")
        || (hotelProvider != null && hotelProvider.isHotelClient)) {
      if (order.getCustomFields() != null) {
        roomNumber =
            (LegacyAttribute)
                Stream.on(order.getCustomFields())
                    .findFirst(BillMapper::isRoomNumberField);
        if (roomNumber != null) {
          roomNumber2 = roomNumber.getValue();
        }
      }
      // The custom field wins, and the table's room name is only the fallback. For example, a
      // ROOM_SERVICE order with no roomNumber field, at a table with a room name, gets that room
      // name. A dine-in order from a non-hotel contact gets null even when the field is set.
      if (roomNumber2 == null && order.getTable() != null && order.getTable().getRoomName() != null) {
        roomNumber2 = order.getTable().getRoomName();
      }
    }
    bill.setRoomNumber(roomNumber2);
    // SubLinesConsumer adds a PARENT line only for root items with a direction but walks the
    // active sub items of every root item. Sub lines under a root without a line therefore keep
    // the root's uid as their parent id, because the next pass finds that root's parent uid null.
    Stream.on(order.getItems())
        .filter(BillMapper::isActiveRootItem)
        .forEach(new SubLinesConsumer(this, bill, order));
    Stream.on(bill.getBillLines())
        .forEach(line -> {
          // A line whose parent line is missing from the bill moves to the parent of its parent's
          // order item.
          if (line.getParentBillLineUniqueId() != null
              && Stream.on(bill.getBillLines()).firstOrNull(parent -> isSubBillLine(parent, line)) == null) {
            // Moves one level up only, and only when the parent item itself has a parent.
            OrderItem parentItem = Stream.on(order.getItems()).firstOrNull(item -> isParentItem(line, item));
            if (parentItem != null && parentItem.getParentUid() != null) {
              line.setParentBillLineUniqueId(parentItem.getParentUid());
            }
          }
        });
    // Kind 0 makes BillLineConsumer start a cascade from each top-level storno line.
    Stream.on(bill.getBillLines())
        .forEach(new BillLineConsumer(this, bill, 0));
    return bill;
  }

  public BillMapper() {
    super(0);
  }

  /**
   * Each constant carries whether contacts from that source count as hotel guests; mapToBill reads
   * the flag directly.
   */
  public enum HotelProvider {
    EldeVex(false),
    GoOrder(false),
    Mews(true),
    GoClient(false),
    GOZONE(false),
    GoCRM(false),
    GoTicket(false),
    NfHotel(true),
    HotelGram(true),
    HolidayPms(true),
    Hotelion(true),
    InforStarlight(true),
    Hotres(true),
    Chart(true),
    Betasi(true),
    KWHotel(true),
    MockOfflineHotelProvider(true),
    GUS(false),
    UNKNOWN(false);

    boolean isHotelClient;

    HotelProvider(boolean isHotelClient) {
      this.isHotelClient = isHotelClient;
    }

    /**
     * Matches case-insensitively by prefix and returns the first constant, in declaration order,
     * whose name starts the input; for example, unknown_source gives UNKNOWN. A null input or no
     * match gives null.
     */
    public static HotelProvider fromString(String str) {
      if (str == null) {
        return null;
      }
      for (HotelProvider hotelProvider : values()) {
        if (str.toLowerCase().startsWith(hotelProvider.name().toLowerCase())) {
          return hotelProvider;
        }
      }

      return null;
    }
  }
}
