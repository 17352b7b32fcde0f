/*
 * Writes StatusPreparationRequest objects into the ObjectBox store in one native collect call,
 * with the nested factory building a cursor per transaction. put passes the strings, dates as
 * epoch millis, the attempt count and the send flag, and stores the returned id back on the
 * entity.
 */
package com.eldevex.kds.domain.model;


import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;

public final class StatusPreparationRequestCursor extends Cursor<StatusPreparationRequest> {
  private static final StatusPreparationRequestEntityInfo.StatusPreparationRequestIdGetter ID_GETTER = StatusPreparationRequestEntityInfo.__ID_GETTER;

  private static final int __ID_uniqueId = StatusPreparationRequestEntityInfo.uniqueId.id;
  private static final int __ID_statusPreparationUniqueId = StatusPreparationRequestEntityInfo.statusPreparationUniqueId.id;
  private static final int __ID_isSend = StatusPreparationRequestEntityInfo.isSend.id;
  private static final int __ID_createdAt = StatusPreparationRequestEntityInfo.createdAt.id;
  private static final int __ID_sendAt = StatusPreparationRequestEntityInfo.sendAt.id;
  private static final int __ID_sendAttemptCount = StatusPreparationRequestEntityInfo.sendAttemptCount.id;

  public StatusPreparationRequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, StatusPreparationRequestEntityInfo.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(StatusPreparationRequest entity) {
    ID_GETTER.getClass();
    // A null id reads as 0, meaning the request is not stored yet.
    return entity.getRemoteId() != null ? entity.getRemoteId() : 0;
  }

  @Override
  public final long put(StatusPreparationRequest entity) {
    Long remoteId = entity.getRemoteId();
    String uniqueId = entity.getUniqueId();
    int __id1 = uniqueId != null ? __ID_uniqueId : 0;
    String statusPreparationUniqueId = entity.getStatusPreparationUniqueId();
    int __id2 = statusPreparationUniqueId != null ? __ID_statusPreparationUniqueId : 0;
    Date createdAt = entity.getCreatedAt();
    int __id3 = createdAt != null ? __ID_createdAt : 0;
    Date sendAt = entity.getSendAt();
    int __id5 = sendAt != null ? __ID_sendAt : 0;

    // Flag 3 opens and completes the put in one call. A request with no id passes 0, the store
    // assigns a new id, and setRemoteId keeps it, so the next put (after markSent, for example)
    // overwrites that record instead of adding one. sendAttemptCount and isSend are always written
    // because primitives cannot be null. Null strings or dates get id 0 and are left out.
    long insertId = collect313311(this.cursor, remoteId != null ? remoteId : 0, 3, __id1, uniqueId, __id2, statusPreparationUniqueId, 0, null, 0, null, __id3, __id3 != 0 ? createdAt.getTime() : 0, __id5, __id5 != 0 ? sendAt.getTime() : 0, __ID_sendAttemptCount, entity.getSendAttemptCount(), __ID_isSend, entity.isSend() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setRemoteId(insertId);
    return insertId;
  }

  public static final class StatusPreparationRequestCursorFactory implements CursorFactory<StatusPreparationRequest> {
    @Override
    public final Cursor<StatusPreparationRequest> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new StatusPreparationRequestCursor(tx, cursor, boxStore);
    }
  }
}
