/*
 * Writes RequestItem entities into an ObjectBox store in two native collect calls. The first (flag
 * 1) carries the four strings, including the request type converted to a string. The second (flag
 * 2) carries the store key, the three dates as epoch milliseconds and the two primitive fields.
 * The id returned by the second call is written back into the entity through setRemoteId.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$RequestItemTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class RequestItemCursor extends Cursor<RequestItem> {
    private static final RequestItemEntityInfo.RequestItemIdGetter ID_GETTER = RequestItemEntityInfo.__ID_GETTER;

    private static final int __ID_contextUniqueId = RequestItemEntityInfo.contextUniqueId.id;
    private static final int __ID_uniqueId = RequestItemEntityInfo.uniqueId.id;
    private static final int __ID_requestItemType = RequestItemEntityInfo.requestItemType.id;
    private static final int __ID_createdAt = RequestItemEntityInfo.createdAt.id;
    private static final int __ID_lastAttemptAt = RequestItemEntityInfo.lastAttemptAt.id;
    private static final int __ID_sendAt = RequestItemEntityInfo.sendAt.id;
    private static final int __ID_isSend = RequestItemEntityInfo.isSend.id;
    private static final int __ID_attemptCount = RequestItemEntityInfo.attemptCount.id;
    private static final int __ID_errorMessage = RequestItemEntityInfo.errorMessage.id;
    /**
     * Used only when requestItemType is non-null; a null type gets property id 0 and no value.
     */
    public final EnumConverters$RequestItemTypeConverter requestItemTypeConverter = new EnumConverters$RequestItemTypeConverter();

    public RequestItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RequestItemEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RequestItem entity) {
        return ID_GETTER.getId(entity);
    }

    // Strings are written first; the second call stores the entity and returns its id.
    @Override
    public long put(RequestItem entity) {
        String contextUniqueId = entity.getContextUniqueId();
        int __id = contextUniqueId != null ? __ID_contextUniqueId : 0;
        String uniqueId = entity.getUniqueId();
        int __id1 = uniqueId != null ? __ID_uniqueId : 0;
        RequestItemType requestItemType = entity.getRequestItemType();
        int __id2 = requestItemType != null ? __ID_requestItemType : 0;
        // errorMessage is null after markSent, so a sent item stores no error text.
        String errorMessage = entity.getErrorMessage();
        int __id3 = errorMessage != null ? __ID_errorMessage : 0;
        String requestItemType_value = __id2 != 0 ? requestItemTypeConverter.convertToDatabaseValue(requestItemType) : null;
        collect400000(this.cursor, 0, 1, __id, contextUniqueId, __id1, uniqueId, __id2,
                requestItemType_value, __id3, errorMessage);


        Long databaseId = entity.getRemoteId();
        Date createdAt = entity.getCreatedAt();
        int __id4 = createdAt != null ? __ID_createdAt : 0;
        Date lastAttemptAt = entity.getLastAttemptAt();
        int __id5 = lastAttemptAt != null ? __ID_lastAttemptAt : 0;
        Date sendAt = entity.getSendAt();
        int __id6 = sendAt != null ? __ID_sendAt : 0;
        // A null databaseId gives key 0 and a newly assigned id. attemptCount and isSend (as 1 or
        // 0) are written on every put because primitives cannot be null; for example, an item that
        // failed once stores 1 and 0.
        long __assignedId = collect313311(this.cursor, databaseId != null ? databaseId.longValue() : 0, 2, 0, null,
                0, null, 0, null, 0, null,
                __id4, __id4 != 0 ? createdAt.getTime() : 0, __id5, __id5 != 0 ? lastAttemptAt.getTime() : 0,
                __id6, __id6 != 0 ? sendAt.getTime() : 0, __ID_attemptCount, entity.getAttemptCount(),
                __ID_isSend, entity.isSend() ? 1 : 0, 0, 0,
                0, (float) 0, 0,
                0);
        // Without this write-back, the next put of the same item would insert a second record.
        entity.setRemoteId(__assignedId);


        return __assignedId;
    }

    public static final class RequestItemCursorFactory implements CursorFactory<RequestItem> {
        @Override
        public Cursor<RequestItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RequestItemCursor(tx, cursor, boxStore);
        }
    }
}
