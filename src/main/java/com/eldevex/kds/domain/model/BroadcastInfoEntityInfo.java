package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$SourceTypeConverter;

import app.kds.order.SourceType;

import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Metadata for BroadcastInfo: five properties plus terminals, whose link is stored on the terminal
 * side.
 */
public final class BroadcastInfoEntityInfo implements io.objectbox.EntityInfo<BroadcastInfo> {
    public static final String __DB_NAME = "BroadcastInfo";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "BroadcastInfo";
    public static final Class<BroadcastInfo> __ENTITY_CLASS = BroadcastInfo.class;
    public static final A7.a_2<BroadcastInfo> __CURSOR_FACTORY = new BroadcastInfoCursor.CursorFactory();
    static final BroadcastInfoIdGetter __ID_GETTER = new BroadcastInfoIdGetter();
    public static final BroadcastInfoEntityInfo __INSTANCE;
    public static final io.objectbox.Property<BroadcastInfo> createDate;
    public static final io.objectbox.Property<BroadcastInfo> databaseId;
    public static final E7.b_2<BroadcastInfo, BroadcastInfoTerminal> terminals;
    public static final io.objectbox.Property<BroadcastInfo> sourceType;
    public static final io.objectbox.Property<BroadcastInfo> sourceUniqueId;
    public static final io.objectbox.Property<BroadcastInfo> uniqueId;
    public static final io.objectbox.Property<BroadcastInfo>[] __ALL_PROPERTIES;
    public static final io.objectbox.Property<BroadcastInfo> __ID_PROPERTY;

    public static final class BroadcastInfoIdGetter implements A7.b_2 {
        // An entity without a database id reports 0.
        @Override
        public final long a(Object obj) {
            Long remoteId = ((BroadcastInfo) obj).getRemoteId();
            return remoteId != null ? remoteId : 0;
        }
    }

    @Override
    public final io.objectbox.Property<BroadcastInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public final A7.a_2<BroadcastInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public final String G() {
        return "BroadcastInfo";
    }

    @Override
    public final Class<BroadcastInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public final String z() {
        return "BroadcastInfo";
    }

    @Override
    public final int getEntityId() {
        // This literal repeats __ENTITY_ID and must stay equal to it.
        return 4;
    }

    @Override
    public final A7.b_2<BroadcastInfo> getIdGetter() {
        return __ID_GETTER;
    }

    static {
        // The instance must be created before any Property, because every Property receives
        // __INSTANCE.
        __INSTANCE = new BroadcastInfoEntityInfo();
        databaseId = new io.objectbox.Property<>(__INSTANCE, 1, Long.class, "databaseId", "databaseId");
        uniqueId = new io.objectbox.Property<>(__INSTANCE, 2, String.class, "uniqueId");
        // Stored as a String and turned into SourceType by the converter.
        sourceType = new io.objectbox.Property<>(__INSTANCE, 3, String.class, "sourceType", false, "sourceType",
                EnumConverters$SourceTypeConverter.class, SourceType.class);
        sourceUniqueId = new io.objectbox.Property<>(__INSTANCE, 4, String.class, "sourceUniqueId");
        createDate = new io.objectbox.Property<>(__INSTANCE, 5, Date.class, "createDate");
        __ALL_PROPERTIES = new io.objectbox.Property[]{databaseId, uniqueId, sourceType, sourceUniqueId, createDate};
        __ID_PROPERTY = databaseId;
        // This is built from BroadcastInfoTerminalEntityInfo's broadcastInfoToOneId and its
        // getter, so the terminals are those linked to this BroadcastInfo, and __ALL_PROPERTIES
        // has no entry for it. When this runs during the terminal class's initialization, that
        // class has already assigned both fields.
        terminals = new E7.b_2<>(__INSTANCE, BroadcastInfoTerminalEntityInfo.__INSTANCE,
                new A7.g_2<BroadcastInfo, BroadcastInfoTerminal>() {
                }, BroadcastInfoTerminalEntityInfo.broadcastInfoToOneId, new A7.h_2() {
                    @Override
                    public final ToOne y(Object o) {
                        return ((BroadcastInfoTerminal) o).getBroadcastInfoToOne();
                    }
                });
    }
}
