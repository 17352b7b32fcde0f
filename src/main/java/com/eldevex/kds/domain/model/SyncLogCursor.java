/*
 * Writes SyncLog objects into the ObjectBox store in one native collect call per put, with the
 * nested factory building a cursor per transaction. The returned id is written back, so later puts
 * of the same entry update it.
 */
package com.eldevex.kds.domain.model;


import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;

public final class SyncLogCursor extends Cursor<SyncLog> {
  private static final SyncLogEntityInfo.SyncLogIdGetter ID_GETTER = SyncLogEntityInfo.__ID_GETTER;

  private static final int __ID_type = SyncLogEntityInfo.type.id;
  private static final int __ID_createdAt = SyncLogEntityInfo.createdAt.id;
  private static final int __ID_message = SyncLogEntityInfo.message.id;
  private static final int __ID_timeDiff = SyncLogEntityInfo.timeDiff.id;

  public SyncLogCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SyncLogEntityInfo.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(SyncLog entity) {
    ID_GETTER.getClass();
    // Entries that have never been stored report id 0.
    return entity.getRemoteId() != null ? entity.getRemoteId() : 0;
  }

  @Override
  public final long put(SyncLog entity) {
    Long remoteId = entity.getRemoteId();
    String type = entity.getType();
    int __id1 = type != null ? __ID_type : 0;
    String message = entity.getMessage();
    int __id2 = message != null ? __ID_message : 0;
    Long timeDiff = entity.getTimeDiff();
    int __id3 = timeDiff != null ? __ID_timeDiff : 0;
    Date createdAt = entity.getCreatedAt();
    int __id4 = createdAt != null ? __ID_createdAt : 0;

    // Flag 3 opens and completes the put at once. timeDiff is unboxed only when non-null;
    // otherwise 0 is sent under property id 0, so nothing is stored. createdAt goes in as epoch
    // millis in the same way. An entry with no id passes 0 and gets a new id from the store.
    long insertId = collect313311(this.cursor, remoteId != null ? remoteId : 0, 3, __id1, type, __id2, message, 0, null, 0, null, __id3, __id3 != 0 ? timeDiff : 0, __id4, __id4 != 0 ? createdAt.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setRemoteId(insertId);
    return insertId;
  }

  public static final class SyncLogCursorFactory implements CursorFactory<SyncLog> {
    @Override
    public final Cursor<SyncLog> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SyncLogCursor(tx, cursor, boxStore);
    }
  }
}
