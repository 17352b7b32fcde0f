/*
 * Writes BroadcastInfoTerminal objects into an ObjectBox store. put first checks the to-one link
 * to BroadcastInfo: if the linked object still has to be stored, it is stored through a cursor for
 * that entity, so its id exists before this row refers to it. The terminal's own properties and
 * the link's target id are then collected in one call, and the new row id and the store are
 * written back to the entity. getId reports a missing id as 0, which marks the object as new.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class BroadcastInfoTerminalCursor extends Cursor<BroadcastInfoTerminal> {
    public static final class BroadcastInfoTerminalCursorFactory implements CursorFactory<BroadcastInfoTerminal> {
        @Override
        public final Cursor<BroadcastInfoTerminal> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BroadcastInfoTerminalCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final BroadcastInfoTerminalEntityInfo.BroadcastInfoTerminalIdGetter ID_GETTER = BroadcastInfoTerminalEntityInfo.__ID_GETTER;


    private final static int __ID_terminalUniqueId = BroadcastInfoTerminalEntityInfo.terminalUniqueId.id;
    private final static int __ID_terminalName = BroadcastInfoTerminalEntityInfo.terminalName.id;
    private final static int __ID_exportDate = BroadcastInfoTerminalEntityInfo.exportDate.id;
    private final static int __ID_broadcastInfoToOneId = BroadcastInfoTerminalEntityInfo.broadcastInfoToOneId.id;

    public BroadcastInfoTerminalCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, BroadcastInfoTerminalEntityInfo.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(BroadcastInfoTerminal entity) {
        Long databaseId = entity.getRemoteId();
        return databaseId != null ? databaseId : 0;
    }

    @Override
    public final long put(BroadcastInfoTerminal entity) {
        ToOne<BroadcastInfo> broadcastInfoToOne = entity.getBroadcastInfoToOne();
        // A link with no object attached, or with one that is already stored, needs no extra write
        // here.
        if (broadcastInfoToOne != null && broadcastInfoToOne.internalRequiresPutTarget()) {
            // The cursor is borrowed for the target entity and must be released, which the finally
            // block does even when the put fails.
            Cursor<BroadcastInfo> targetCursor = getRelationTargetCursor(BroadcastInfo.class);
            try {
                broadcastInfoToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        Long databaseId = entity.getRemoteId();
        String terminalUniqueId = entity.getTerminalUniqueId();
        int __id1 = terminalUniqueId != null ? __ID_terminalUniqueId : 0;

        String terminalName = entity.getTerminalName();
        int __id2 = terminalName != null ? __ID_terminalName : 0;

        Date exportDate = entity.getExportDate();
        int __id3 = exportDate != null ? __ID_exportDate : 0;

        // The relation id is passed with its property id every time, so a link with no target is
        // stored as target id 0; the export date goes in as epoch milliseconds.
        long rowId = collect313311(cursor, databaseId != null ? databaseId : 0, 3,
                __id1, terminalUniqueId,
                __id2, terminalName,
                0, null, 0, null,
                __ID_broadcastInfoToOneId, entity.getBroadcastInfoToOne().getTargetId(),
                __id3, exportDate != null ? exportDate.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0d);
        // Storing the row id and store back lets later puts update this row and lets the link
        // resolve through the store.
        entity.setRemoteId(rowId);
        entity.__boxStore = boxStoreForEntities;


        return rowId;
    }
}
