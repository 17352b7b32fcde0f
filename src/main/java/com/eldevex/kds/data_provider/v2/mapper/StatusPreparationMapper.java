/*
 * Two-way mapper with kind choosing the pair: 0 converts OrderItemStatus to StatusPreparation and
 * back, and any other kind converts StoredKeyValue to KeyValue and back.
 */
package com.eldevex.kds.data_provider.v2.mapper;

import app.kds.order.OrderStatus;

import installation.StoredKeyValue;

import mapping.Mapper;

import com.eldevex.kds.domain.model.KeyValue;
import com.eldevex.kds.domain.model.StatusPreparation;

import order.status.OrderItemStatus;

import java.util.Date;

public final class StatusPreparationMapper extends Mapper {
  // 0: status preparations, otherwise key/value entries.
  public final int kind;

  public StatusPreparationMapper(int i) {
    super(0);
    this.kind = i;
  }

  @Override // mapping.Mapper
  public final Object map(Object obj) {
    switch (this.kind) {
      case 0:
        OrderItemStatus request = (OrderItemStatus) obj;
        StatusPreparation statusPreparation = new StatusPreparation();
        // OrderStatus.valueOf needs the status string to equal a constant name exactly; any other
        // value throws IllegalArgumentException.
        statusPreparation.update(
            request.getUid(),
            request.getOrderUid(),
            request.getOrderItemUid(),
            OrderStatus.valueOf(request.getStatusPreparation()),
            request.getOrderNumber(),
            request.getCreatedAt(),
            request.getUpdatedAt(),
            request.isStorno());
        return statusPreparation;
      default:
        StoredKeyValue entry = (StoredKeyValue) obj;
        // Each mapped entry gets id 0.
        return new KeyValue(0, entry.key, entry.value);
    }
  }

  @Override // mapping.Mapper
  public final Object mapBack(Object obj) {
    switch (this.kind) {
      case 0:
        StatusPreparation statusPreparation = (StatusPreparation) obj;
        // Only kind 0 returns null for a null input.
        if (statusPreparation == null) {
          return null;
        }
        // The status is written back as its constant name, the form valueOf reads in map.
        return new OrderItemStatus(
            statusPreparation.getUniqueId(),
            statusPreparation.getBillLineUniqueId(),
            statusPreparation.getBillUniqueId(),
            statusPreparation.getStatusPreparation2().name(),
            statusPreparation.getOrderNumber(),
            statusPreparation.isStorno(),
            statusPreparation.getCreatedAt(),
            statusPreparation.getLastEditDate());
      default:
        KeyValue keyValue = (KeyValue) obj;
        // The stored entry is stamped with the current time and gets false as its last argument.
        return new StoredKeyValue(
            new Date(), keyValue.key, keyValue.value, false);
    }
  }
}
