/*
 * Describes KDSDirection to ObjectBox: its names, model entity id, cursor factory, id getter and
 * eight properties, three of them primitive booleans. The singleton is built first, the properties
 * refer to it, and __ALL_PROPERTIES and __ID_PROPERTY are assembled last; the getters below only
 * hand these static values to the store.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

// ObjectBox metadata for the KDSDirection entity.
public final class KDSDirectionEntityInfo implements EntityInfo<KDSDirection> {

    public static final String __DB_NAME = "KDSDirection";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "KDSDirection";

    public static final Class<KDSDirection> __ENTITY_CLASS = KDSDirection.class;

    /**
     * Unlike the other entity infos here, the cursor factory is the nested class named Factory
     * inside KDSDirectionCursor.
     */
    public static final CursorFactory<KDSDirection> __CURSOR_FACTORY = new KDSDirectionCursor.Factory();

    static final KDSDirectionIdGetter __ID_GETTER = new KDSDirectionIdGetter();

    /**
     * Has to precede the Property fields, which read __INSTANCE while the class initialises;
     * placed later it would still be null for them.
     */
    public final static KDSDirectionEntityInfo __INSTANCE = new KDSDirectionEntityInfo();

    public final static Property<KDSDirection> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

    public final static Property<KDSDirection> uniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

    public final static Property<KDSDirection> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<KDSDirection> lastEditDate = new Property<>(__INSTANCE, 3, 4, Date.class, "lastEditDate");

    /**
     * directionUid is a plain String property with ordinal 4 and model id 5; no relation is
     * declared for it here.
     */
    public final static Property<KDSDirection> directionUid = new Property<>(__INSTANCE, 4, 5, String.class, "directionUid");

    /**
     * The three boolean properties, ordinals 5 to 7, are declared with primitive boolean.class.
     */
    public final static Property<KDSDirection> printOrderNumber = new Property<>(__INSTANCE, 5, 6, boolean.class, "printOrderNumber");

    public final static Property<KDSDirection> trackStatusPreparation = new Property<>(__INSTANCE, 6, 7, boolean.class, "trackStatusPreparation");

    public final static Property<KDSDirection> deleted = new Property<>(__INSTANCE, 7, 8, boolean.class, "deleted");

    /**
     * Eight entries whose order matches ordinals 0 to 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<KDSDirection>[] __ALL_PROPERTIES = new Property[]{
            databaseId,
            uniqueId,
            name,
            lastEditDate,
            directionUid,
            printOrderNumber,
            trackStatusPreparation,
            deleted
    };

    public final static Property<KDSDirection> __ID_PROPERTY = databaseId;

    @Override
    public Property<KDSDirection>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public Property<KDSDirection> getIdProperty() {

        return __ID_PROPERTY;

    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<KDSDirection> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<KDSDirection> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<KDSDirection> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns getRemoteId or 0 for null; an id of 0 makes ObjectBox treat the object as new.
     */
    public static final class KDSDirectionIdGetter implements IdGetter<KDSDirection> {
        @Override
        public long getId(KDSDirection object) {
            Long id = object.getRemoteId();
            return id != null ? id : 0;
        }
    }

}
