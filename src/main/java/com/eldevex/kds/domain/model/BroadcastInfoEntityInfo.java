/*
 * Describes the BroadcastInfo entity to ObjectBox with five columns, the databaseId id column and
 * a to-many list of BroadcastInfoTerminal rows, all set up once in the static initializer of a
 * single shared instance. The terminal list has no column of its own: it is resolved through
 * BroadcastInfoTerminalEntityInfo's broadcastInfoToOneId column and that class's to-one getter, so
 * the two classes read each other's static fields while initializing.
 */
package com.eldevex.kds.domain.model;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import com.eldevex.kds.domain.converter.EnumConverters$SourceTypeConverter;

import app.kds.order.SourceType;

import io.objectbox.relation.ToOne;

import java.util.Date;

public final class BroadcastInfoEntityInfo implements io.objectbox.EntityInfo<BroadcastInfo> {
    public static final String __DB_NAME = "BroadcastInfo";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "BroadcastInfo";
    public static final Class<BroadcastInfo> __ENTITY_CLASS = BroadcastInfo.class;
    public static final CursorFactory<BroadcastInfo> __CURSOR_FACTORY = new BroadcastInfoCursor.BroadcastInfoCursorFactory();
    static final BroadcastInfoIdGetter __ID_GETTER = new BroadcastInfoIdGetter();
    public static final BroadcastInfoEntityInfo __INSTANCE;
    public static final io.objectbox.Property<BroadcastInfo> createDate;
    public static final io.objectbox.Property<BroadcastInfo> databaseId;
    /**
     * Not part of __ALL_PROPERTIES; filled from terminal rows whose broadcastInfoToOneId points at
     * this entity.
     */
    public static final RelationInfo<BroadcastInfo, BroadcastInfoTerminal> terminals;
    public static final io.objectbox.Property<BroadcastInfo> sourceType;
    public static final io.objectbox.Property<BroadcastInfo> sourceUniqueId;
    public static final io.objectbox.Property<BroadcastInfo> uniqueId;
    public static final io.objectbox.Property<BroadcastInfo>[] __ALL_PROPERTIES;
    public static final io.objectbox.Property<BroadcastInfo> __ID_PROPERTY;

    /**
     * Hands the library an entity's id from getRemoteId, unboxed to long.
     */
    public static final class BroadcastInfoIdGetter implements IdGetter {
        // An entity without a database id reports 0.
        @Override
        public final long getId(Object obj) {
            Long remoteId = ((BroadcastInfo) obj).getRemoteId();
            return remoteId != null ? remoteId : 0;
        }
    }

    @Override
    public final io.objectbox.Property<BroadcastInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public final io.objectbox.Property<BroadcastInfo> getIdProperty() {

        return __ID_PROPERTY;

    }

    @Override
    public final CursorFactory<BroadcastInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public final String getDbName() {
        // Returns the literal rather than __DB_NAME, so the two must be kept equal.
        return "BroadcastInfo";
    }

    @Override
    public final Class<BroadcastInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public final String getEntityName() {
        return "BroadcastInfo";
    }

    @Override
    public final int getEntityId() {
        // Literal copy of __ENTITY_ID; keep both equal.
        return 4;
    }

    @Override
    public final IdGetter<BroadcastInfo> getIdGetter() {
        return __ID_GETTER;
    }

    static {
        __INSTANCE = new BroadcastInfoEntityInfo();
        // Id column: ordinal 0, property id 1, boxed Long, flagged as the id and stored as
        // databaseId; here every property id equals its ordinal plus one, giving ids 1 to 5.
        databaseId = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");
        uniqueId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");
        // Stored as a String column; the converter class maps it to and from the SourceType enum.
        sourceType = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "sourceType", false, "sourceType",
                EnumConverters$SourceTypeConverter.class, SourceType.class);
        sourceUniqueId = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "sourceUniqueId");
        createDate = new io.objectbox.Property<>(__INSTANCE, 4, 5, Date.class, "createDate");
        // Each entry sits at the index equal to its ordinal, and the array is built only after
        // every column is assigned.
        __ALL_PROPERTIES = new io.objectbox.Property[]{databaseId, uniqueId, sourceType, sourceUniqueId, createDate};
        __ID_PROPERTY = databaseId;
        // Built after __INSTANCE is assigned: reading BroadcastInfoTerminalEntityInfo may start
        // its initializer, which reads BroadcastInfoEntityInfo.__INSTANCE back before this block
        // finishes.
        terminals = new RelationInfo<>(__INSTANCE, BroadcastInfoTerminalEntityInfo.__INSTANCE,
                new ToManyGetter<BroadcastInfo, BroadcastInfoTerminal>() {
                    @Override
                    public List<BroadcastInfoTerminal> getToMany(BroadcastInfo broadcastInfo) {
                        return broadcastInfo.getTerminals();
                    }
                }, BroadcastInfoTerminalEntityInfo.broadcastInfoToOneId, new ToOneGetter() {
                    @Override
                    public final ToOne getToOne(Object o) {
                        return ((BroadcastInfoTerminal) o).getBroadcastInfoToOne();
                    }
                });
    }
}
