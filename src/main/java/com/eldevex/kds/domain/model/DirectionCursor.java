/*
 * Writes Direction objects into an ObjectBox store. put reads each property and pairs it with its
 * property id, or with 0 when it is null so the store skips it. It stores every value in one
 * collect313311 call and writes the returned row id back into the entity. getId reports a missing
 * id as 0, which marks the object as new.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;

public final class DirectionCursor extends Cursor<Direction> {
    public static final class DirectionCursorFactory implements CursorFactory<Direction> {
        @Override
        public final Cursor<Direction> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new DirectionCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final DirectionEntityInfo.DirectionIdGetter ID_GETTER = DirectionEntityInfo.__ID_GETTER;


    private final static int __ID_uniqueId = DirectionEntityInfo.uniqueId.id;
    private final static int __ID_kdsDirectionLinkId = DirectionEntityInfo.kdsDirectionLinkId.id;
    private final static int __ID_name = DirectionEntityInfo.name.id;
    private final static int __ID_deleted = DirectionEntityInfo.deleted.id;
    /**
     * Property ids are looked up once from DirectionEntityInfo and reused on every put.
     */
    private final static int __ID_lastEditDate = DirectionEntityInfo.lastEditDate.id;

    public DirectionCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, DirectionEntityInfo.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(Direction entity) {
        Long databaseId = entity.getRemoteId();
        return databaseId != null ? databaseId : 0;
    }

    @Override
    public final long put(Direction entity) {
        Long databaseId = entity.getRemoteId();
        String uniqueId = entity.getUniqueId();
        int __id1 = uniqueId != null ? __ID_uniqueId : 0;

        String kdsDirectionLinkId = entity.getKdsDirectionLinkId();
        int __id2 = kdsDirectionLinkId != null ? __ID_kdsDirectionLinkId : 0;

        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;

        // The edit date goes into a long slot as epoch milliseconds, with 0 when it is absent.
        Date lastEditDate = entity.getLastEditDate();
        int __id5 = lastEditDate != null ? __ID_lastEditDate : 0;
        Boolean deleted = entity.getDeleted();
        int __id4 = deleted != null ? __ID_deleted : 0;

        // Unlike the other cursors, nothing is attached to the entity after the put; only the row
        // id is written back.
        long rowId = collect313311(cursor, databaseId != null ? databaseId : 0, 3,
                __id1, uniqueId,
                __id2, kdsDirectionLinkId,
                __id3, name,
                0, null,
                __id5, lastEditDate != null ? lastEditDate.getTime() : 0,
                __id4, __id4 != 0 && deleted ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0d);
        entity.setRemoteId(rowId);
        return rowId;
    }
}
