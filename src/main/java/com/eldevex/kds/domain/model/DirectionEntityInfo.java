/*
 * Describes the Direction entity to ObjectBox: its names and model entity id, the cursor factory
 * that reads and writes rows, the id getter, and one Property per stored field. The static fields
 * are built in declaration order, and the store reaches them through the getters.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

// ObjectBox metadata for the Direction entity.
public final class DirectionEntityInfo implements EntityInfo<Direction> {

    public static final String __DB_NAME = "Direction";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "Direction";

    public static final Class<Direction> __ENTITY_CLASS = Direction.class;

    public static final CursorFactory<Direction> __CURSOR_FACTORY = new DirectionCursor.DirectionCursorFactory();

    static final DirectionIdGetter __ID_GETTER = new DirectionIdGetter();

    /**
     * Must stay above the Property fields, because each one passes __INSTANCE to its constructor
     * and static fields are initialised in textual order; moved below, they would receive null.
     */
    public final static DirectionEntityInfo __INSTANCE = new DirectionEntityInfo();

    /**
     * Arguments are the owning entity, the ordinal within __ALL_PROPERTIES, the property id in the
     * model, the Java type and name; the extra true marks databaseId as the id property, stored
     * under the same name.
     */
    public final static Property<Direction> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

    public final static Property<Direction> uniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

    public final static Property<Direction> kdsDirectionLinkId = new Property<>(__INSTANCE, 2, 3, String.class, "kdsDirectionLinkId");

    public final static Property<Direction> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<Direction> deleted = new Property<>(__INSTANCE, 4, 5, Boolean.class, "deleted");

    public final static Property<Direction> lastEditDate = new Property<>(__INSTANCE, 5, 6, Date.class, "lastEditDate");

    /**
     * Listed after the properties so the array holds initialised objects, in ordinal order from 0
     * to 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Direction>[] __ALL_PROPERTIES = new Property[]{
            databaseId,
            uniqueId,
            kdsDirectionLinkId,
            name,
            deleted,
            lastEditDate
    };

    public final static Property<Direction> __ID_PROPERTY = databaseId;

    @Override
    public Property<Direction>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public Property<Direction> getIdProperty() {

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
    public Class<Direction> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<Direction> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Direction> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads getRemoteId and turns a null into 0, the value ObjectBox treats as an object not yet
     * stored.
     */
    public static final class DirectionIdGetter implements IdGetter<Direction> {
        @Override
        public long getId(Direction object) {
            Long id = object.getRemoteId();
            return id != null ? id : 0;
        }
    }

}
