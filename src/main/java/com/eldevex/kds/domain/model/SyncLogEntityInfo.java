/*
 * Describes the SyncLog entity to ObjectBox: its five properties (id, type, creation date, message
 * and time difference), the id getter and the cursor factory, all exposed through the EntityInfo
 * methods.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;


import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

public final class SyncLogEntityInfo implements EntityInfo<SyncLog> {
    
    public static final String __DB_NAME = "SyncLog";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "SyncLog";

    public static final Class<SyncLog> __ENTITY_CLASS = SyncLog.class;

    public static final CursorFactory<SyncLog> __CURSOR_FACTORY = new SyncLogCursor.SyncLogCursorFactory();

    static final SyncLogIdGetter __ID_GETTER = new SyncLogIdGetter();

    /**
     * Must be initialised before the properties below, which take it as their entity; static
     * fields initialise in textual order.
     */
    public static final SyncLogEntityInfo __INSTANCE = new SyncLogEntityInfo();

    public static final Property<SyncLog> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

    public static final Property<SyncLog> type = new Property<>(__INSTANCE, 1, 2, String.class, "type");

    public static final Property<SyncLog> createdAt = new Property<>(__INSTANCE, 2, 3, Date.class, "createdAt");

    public static final Property<SyncLog> message = new Property<>(__INSTANCE, 3, 4, String.class, "message");

    /**
     * Declared with the boxed Long type, so the stored value can be absent.
     */
    public static final Property<SyncLog> timeDiff = new Property<>(__INSTANCE, 4, 5, Long.class, "timeDiff");

    @SuppressWarnings("unchecked")
    public static final Property<SyncLog>[] __ALL_PROPERTIES = new Property[]{
        databaseId,
        type,
        createdAt,
        message,
        timeDiff
    };

    public static final Property<SyncLog> __ID_PROPERTY = databaseId;

    @Override

    public Property<SyncLog>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public Property<SyncLog> getIdProperty() {

        return __ID_PROPERTY;

    }

    @Override

    public IdGetter<SyncLog> getIdGetter() {
        return __ID_GETTER;
    }

    @Override

    public CursorFactory<SyncLog> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override

    public int getEntityId() {
        // Must match __ENTITY_ID; the literal is repeated rather than read from that field.
        return 17;
    }

    @Override

    public String getDbName() {
        return "SyncLog";
    }

    @Override

    public Class<SyncLog> getEntityClass() {
        return SyncLog.class;
    }

    @Override

    public String getEntityName() {
        return "SyncLog";
    }

    public static final class SyncLogIdGetter implements IdGetter<SyncLog> {

        @Override

        public long getId(SyncLog object) {
            // A null remote id maps to 0, meaning an object not yet stored.
            final Long id = object.getRemoteId();
            return id != null ? id : 0;
        }

    }
}
