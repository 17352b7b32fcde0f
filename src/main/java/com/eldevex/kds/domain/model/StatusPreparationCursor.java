/*
 * Writes StatusPreparation objects into the ObjectBox store through native collect calls, with the
 * nested factory building one cursor per transaction. put reads each field through the entity
 * getters. It turns the status enum into a String and dates into millisecond longs, then sends
 * them in three chained calls whose flags open and then complete the put. The returned id is
 * written back into the entity, so a later put of the same object updates the same record.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$StatusPreparationTypeConverter;

import app.kds.order.OrderStatus;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;

public final class StatusPreparationCursor extends Cursor<StatusPreparation> {
  private static final StatusPreparationEntityInfo.StatusPreparationIdGetter ID_GETTER = StatusPreparationEntityInfo.__ID_GETTER;

  /**
   * Property ids are read from the entity info once. put passes 0 instead when a value is null,
   * which leaves that property out of the write.
   */
  private static final int __ID_uniqueId = StatusPreparationEntityInfo.uniqueId.id;
  private static final int __ID_billUniqueId = StatusPreparationEntityInfo.billUniqueId.id;
  private static final int __ID_billLineUniqueId = StatusPreparationEntityInfo.billLineUniqueId.id;
  private static final int __ID_statusPreparation = StatusPreparationEntityInfo.statusPreparation.id;
  private static final int __ID_orderNumber = StatusPreparationEntityInfo.orderNumber.id;
  private static final int __ID_createdAt = StatusPreparationEntityInfo.createdAt.id;
  private static final int __ID_lastEditDate = StatusPreparationEntityInfo.lastEditDate.id;
  private static final int __ID_statusLastChangeDate = StatusPreparationEntityInfo.statusLastChangeDate.id;
  private static final int __ID_firstImportAt = StatusPreparationEntityInfo.firstImportAt.id;
  private static final int __ID_storno = StatusPreparationEntityInfo.storno.id;

  public final EnumConverters$StatusPreparationTypeConverter statusPreparationTypeConverter = new EnumConverters$StatusPreparationTypeConverter();

  public StatusPreparationCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, StatusPreparationEntityInfo.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(StatusPreparation entity) {
    ID_GETTER.getClass();
    // A record that has never been saved has a null id and reports 0.
    return entity.getRemoteId() != null ? entity.getRemoteId() : 0;
  }

  @Override
  public final long put(StatusPreparation entity) {
    String uniqueId = entity.getUniqueId();
    int __id1 = uniqueId != null ? __ID_uniqueId : 0;
    String billUniqueId = entity.getBillUniqueId();
    int __id2 = billUniqueId != null ? __ID_billUniqueId : 0;
    String billLineUniqueId = entity.getBillLineUniqueId();
    int __id3 = billLineUniqueId != null ? __ID_billLineUniqueId : 0;
    OrderStatus statusPreparation = entity.getStatusPreparation2();
    int __id4 = statusPreparation != null ? __ID_statusPreparation : 0;
    // The converter runs only for a non-null status; a null status is left out of the write.
    String statusPreparation2 = __id4 != 0 ? statusPreparationTypeConverter.convertToDatabaseValue(statusPreparation) : null;
    String orderNumber = entity.getOrderNumber();
    int __id5 = orderNumber != null ? __ID_orderNumber : 0;
    Date createdAt = entity.getCreatedAt();
    int __id6 = createdAt != null ? __ID_createdAt : 0;
    Date lastEditDate = entity.getLastEditDate();
    int __id7 = lastEditDate != null ? __ID_lastEditDate : 0;
    // getStatusLastChangeDate falls back to lastEditDate, so a record whose own field is null gets
    // lastEditDate stored in its place and reads back non-null.
    Date statusLastChangeDate = entity.getStatusLastChangeDate();
    int __id8 = statusLastChangeDate != null ? __ID_statusLastChangeDate : 0;
    Date firstImportAt = entity.getFirstImportAt();
    int __id9 = firstImportAt != null ? __ID_firstImportAt : 0;

    // The first call, flag 1, starts the put with key 0 and carries the four String properties.
    collect400000(this.cursor, 0, 1, __id1, uniqueId, __id2, billUniqueId, __id3, billLineUniqueId, __id4, statusPreparation2);
    // The middle call, flag 0, adds orderNumber and three dates as epoch millis. storno is always
    // written as 1 or 0, because a boolean cannot be null.
    collect313311(this.cursor, 0, 0, __id5, orderNumber, 0, null, 0, null, 0, null, __id6, __id6 != 0 ? createdAt.getTime() : 0, __id7, __id7 != 0 ? lastEditDate.getTime() : 0, __id8, __id8 != 0 ? statusLastChangeDate.getTime() : 0, __ID_storno, entity.isStorno() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // The final call, flag 2, passes the real id (0 for a new object, so the store assigns one)
    // with firstImportAt, and returns the stored id.
    long __insertId9 = collect004000(this.cursor, entity.getRemoteId() != null ? entity.getRemoteId() : 0, 2, __id9, __id9 != 0 ? firstImportAt.getTime() : 0, 0, 0, 0, 0, 0, 0);
    entity.setRemoteId(__insertId9);
    return __insertId9;
  }

  public static final class StatusPreparationCursorFactory implements CursorFactory<StatusPreparation> {
    @Override
    public final Cursor<StatusPreparation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new StatusPreparationCursor(tx, cursor, boxStore);
    }
  }
}
