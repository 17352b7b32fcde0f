/*
 * Describes the BroadcastInfoTerminal entity to ObjectBox: five columns, with databaseId as the
 * id, and a to-one link to its BroadcastInfo stored in the long column broadcastInfoToOneId. The
 * same column and getter back BroadcastInfoEntityInfo's terminals list, so each terminal row
 * belongs to at most one BroadcastInfo.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class BroadcastInfoTerminalEntityInfo implements io.objectbox.EntityInfo<BroadcastInfoTerminal> {
    public static final String __DB_NAME = "BroadcastInfoTerminal";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "BroadcastInfoTerminal";
    public static final Class<BroadcastInfoTerminal> __ENTITY_CLASS = BroadcastInfoTerminal.class;
    public static final CursorFactory<BroadcastInfoTerminal> __CURSOR_FACTORY = new BroadcastInfoTerminalCursor.BroadcastInfoTerminalCursorFactory();
    static final BroadcastInfoTerminalIdGetter __ID_GETTER = new BroadcastInfoTerminalIdGetter();
    public static final BroadcastInfoTerminalEntityInfo __INSTANCE;
    /**
     * Target id of the owning BroadcastInfo; primitive long, so a missing link reads as 0.
     */
    public static final io.objectbox.Property<BroadcastInfoTerminal> broadcastInfoToOneId;
    public static final io.objectbox.Property<BroadcastInfoTerminal> databaseId;
    public static final io.objectbox.Property<BroadcastInfoTerminal> exportDate;
    public static final io.objectbox.Property<BroadcastInfoTerminal> terminalName;
    public static final io.objectbox.Property<BroadcastInfoTerminal> terminalUniqueId;
    public static final io.objectbox.Property<BroadcastInfoTerminal>[] __ALL_PROPERTIES;
    public static final io.objectbox.Property<BroadcastInfoTerminal> __ID_PROPERTY;
    /**
     * Assigned last in the static block, after the column it wraps.
     */
    public static final RelationInfo<BroadcastInfoTerminal, BroadcastInfo> broadcastInfoToOne;

    /**
     * Hands the library a terminal's id from getRemoteId, unboxed to long.
     */
    public static final class BroadcastInfoTerminalIdGetter implements IdGetter {
        // An entity without a database id reports 0.
        @Override
        public final long getId(Object obj) {
            Long remoteId = ((BroadcastInfoTerminal) obj).getRemoteId();
            return remoteId != null ? remoteId : 0;
        }
    }

    @Override
    public final io.objectbox.Property<BroadcastInfoTerminal>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public final io.objectbox.Property<BroadcastInfoTerminal> getIdProperty() {

        return __ID_PROPERTY;

    }

    @Override
    public final CursorFactory<BroadcastInfoTerminal> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public final String getDbName() {
        // Returns the literal rather than __DB_NAME, so the two must be kept equal.
        return "BroadcastInfoTerminal";
    }

    @Override
    public final Class<BroadcastInfoTerminal> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public final String getEntityName() {
        return "BroadcastInfoTerminal";
    }

    @Override
    public final int getEntityId() {
        // Literal copy of __ENTITY_ID; keep both equal.
        return 5;
    }

    @Override
    public final IdGetter<BroadcastInfoTerminal> getIdGetter() {
        return __ID_GETTER;
    }

    static {
        __INSTANCE = new BroadcastInfoTerminalEntityInfo();
        // Id column flagged true and stored as databaseId; property ids here run 1 to 5 in ordinal
        // order.
        databaseId = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");
        terminalUniqueId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "terminalUniqueId");
        terminalName = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "terminalName");
        exportDate = new io.objectbox.Property<>(__INSTANCE, 3, 4, Date.class, "exportDate");
        broadcastInfoToOneId = new io.objectbox.Property<>(__INSTANCE, 4, 5, long.class, "broadcastInfoToOneId", true);
        // Each entry sits at the index equal to its ordinal, and the array is built only after
        // every column is assigned.
        __ALL_PROPERTIES = new io.objectbox.Property[]{databaseId, terminalUniqueId, terminalName, exportDate,
                broadcastInfoToOneId};
        __ID_PROPERTY = databaseId;
        // Reading BroadcastInfoEntityInfo.__INSTANCE may start that class's initializer, which
        // reads this class's __INSTANCE and broadcastInfoToOneId back; both are assigned above, so
        // it sees non-null values.
        BroadcastInfoEntityInfo broadcastInfoInfo = BroadcastInfoEntityInfo.__INSTANCE;
        ToOneGetter broadcastInfoGetter = new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object o) {
                return ((BroadcastInfoTerminal) o).getBroadcastInfoToOne();
            }
        };
        // Pairs the target-id column with a getter that returns the terminal's ToOne holder.
        broadcastInfoToOne = new RelationInfo<>(__INSTANCE, broadcastInfoInfo, broadcastInfoToOneId, broadcastInfoGetter);
    }
}
