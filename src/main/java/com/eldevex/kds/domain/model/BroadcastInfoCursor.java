/*
 * Writes BroadcastInfo objects into an ObjectBox store. put reads each property and passes its
 * property id only when the value is non-null, because a zero id tells the store to skip that
 * slot. It then makes one collect313311 call, writes the returned row id back into the entity and
 * attaches the store. After the row exists, it applies any pending changes to the terminal list.
 * getId maps a missing id to 0, the value ObjectBox treats as a new object.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$SourceTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import app.kds.order.SourceType;

import java.util.Date;

public final class BroadcastInfoCursor extends Cursor<BroadcastInfo> {
    /**
     * Turns the SourceType enum into the value stored in its column; it is not applied when
     * sourceType is null.
     */
    public final EnumConverters$SourceTypeConverter sourceTypeConverter = new EnumConverters$SourceTypeConverter();

    public static final class BroadcastInfoCursorFactory implements CursorFactory<BroadcastInfo> {
        @Override
        public final Cursor<BroadcastInfo> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BroadcastInfoCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final BroadcastInfoEntityInfo.BroadcastInfoIdGetter ID_GETTER = BroadcastInfoEntityInfo.__ID_GETTER;


    /**
     * Property ids are read once from the entity info and reused for every put.
     */
    private final static int __ID_uniqueId = BroadcastInfoEntityInfo.uniqueId.id;
    private final static int __ID_sourceType = BroadcastInfoEntityInfo.sourceType.id;
    private final static int __ID_sourceUniqueId = BroadcastInfoEntityInfo.sourceUniqueId.id;
    private final static int __ID_createDate = BroadcastInfoEntityInfo.createDate.id;

    public BroadcastInfoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, BroadcastInfoEntityInfo.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(BroadcastInfo entity) {
        Long databaseId = entity.getRemoteId();
        return databaseId != null ? databaseId : 0;
    }

    @Override
    public final long put(BroadcastInfo entity) {
        Long databaseId = entity.getRemoteId();
        String uniqueId = entity.getUniqueId();
        // An id of 0 marks the slot as unused, so a null uniqueId leaves that property unset in
        // the row.
        int __id1 = uniqueId != null ? __ID_uniqueId : 0;

        SourceType sourceType = entity.getSourceType();
        int __id2 = sourceType != null ? __ID_sourceType : 0;

        String sourceUniqueId = entity.getSourceUniqueId();
        int __id3 = sourceUniqueId != null ? __ID_sourceUniqueId : 0;

        Date createDate = entity.getCreateDate();
        int __id4 = createDate != null ? __ID_createDate : 0;

        // Arguments follow the slot groups named by the method: string slots, then a byte-array
        // slot, long slots, int slots, a float and a double, with unused slots given 0 or null;
        // the date goes in as epoch milliseconds.
        long rowId = collect313311(cursor, databaseId != null ? databaseId : 0, 3,
                __id1, uniqueId,
                __id2, __id2 != 0 ? sourceTypeConverter.convertToDatabaseValue(sourceType) : null,
                __id3, __id3 != 0 ? sourceUniqueId : null, 0, null,
                __id4, createDate != null ? createDate.getTime() : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0d);
        // Writing the assigned row id back makes later puts of the same object update this row
        // instead of inserting a new one.
        entity.setRemoteId(rowId);
        entity.__boxStore = boxStoreForEntities;

        // Runs after the row id is known, so the terminal links can point at this record.
        checkApplyToManyToDb(entity.getTerminals(), BroadcastInfoTerminal.class);

        return rowId;
    }
}
