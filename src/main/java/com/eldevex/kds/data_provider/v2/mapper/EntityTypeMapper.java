package com.eldevex.kds.data_provider.v2.mapper;

import entity.EntityType;

import mapping.Mapper;

public final class EntityTypeMapper extends Mapper {
  @Override // mapping.Mapper
  public Object map(Object obj) {
    String type = (String) obj;
    if (type != null) {
      switch (type) {
        case "DEVICE":
          return EntityType.DEVICE;
        case "EMPLOYEE":
          return EntityType.EMPLOYEE;
        case "DIRECTION":
          return EntityType.DIRECTION;
        case "TERMINAL_NOTIFICATION":
          return EntityType.NOTIFICATION;
        case "ORDER_PREPARATION_STATUS":
          return EntityType.BILL_STATUS_PREPARATION;
        case "VENUE":
          return EntityType.KDS_DIRECTION;
        case "ORDER":
          return EntityType.BILL;
        case "ITEM":
          return EntityType.ITEM;
        case "APP":
          return EntityType.APPLICATION;
        case "TERMINAL":
          return EntityType.POS_TERMINAL;
        case "POINT_OF_SALE":
          return EntityType.POINT_OF_SALE;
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
