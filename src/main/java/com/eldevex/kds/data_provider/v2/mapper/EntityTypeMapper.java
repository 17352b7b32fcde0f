/*
 * Translates an entity type string into a DataType using exact, case-sensitive matching, and
 * several names differ between the two sides: for example, ORDER becomes BILL and VENUE becomes
 * KDS_DIRECTION. A null or unlisted string yields null, and a non-String argument fails the cast.
 */
package com.eldevex.kds.data_provider.v2.mapper;

import syncmodel.DataType;

import mapping.Mapper;

public final class EntityTypeMapper extends Mapper {
  @Override // mapping.Mapper
  public Object map(Object obj) {
    String type = (String) obj;
    if (type != null) {
      switch (type) {
        case "DEVICE":
          return DataType.DEVICE;
        case "EMPLOYEE":
          return DataType.EMPLOYEE;
        case "DIRECTION":
          return DataType.DIRECTION;
        case "TERMINAL_NOTIFICATION":
          return DataType.NOTIFICATION;
        case "ORDER_PREPARATION_STATUS":
          return DataType.BILL_STATUS_PREPARATION;
        case "VENUE":
          return DataType.KDS_DIRECTION;
        case "ORDER":
          return DataType.BILL;
        case "ITEM":
          return DataType.ITEM;
        case "APP":
          return DataType.APPLICATION;
        case "TERMINAL":
          return DataType.POS_TERMINAL;
        case "POINT_OF_SALE":
          return DataType.POINT_OF_SALE;
        default:
          break;
      }
    }
    return null;
  }

  public EntityTypeMapper() {
    super(0);
  }
}
