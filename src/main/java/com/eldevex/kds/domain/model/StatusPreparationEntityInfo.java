/*
 * Describes the StatusPreparation entity to ObjectBox: its entity id and names, each stored
 * property with its position, property id and type, the id property, the id getter and the cursor
 * factory. The store reads these through the EntityInfo methods, which return the static fields or
 * the same literal values. The status property is kept as a string and mapped to OrderStatus
 * through a converter.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import app.kds.order.OrderStatus;

import com.eldevex.kds.domain.converter.EnumConverters$StatusPreparationTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

public final class StatusPreparationEntityInfo implements EntityInfo<StatusPreparation> {
    
    public static final String __DB_NAME = "StatusPreparation";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "StatusPreparation";

    public static final Class<StatusPreparation> __ENTITY_CLASS = StatusPreparation.class;

    public static final CursorFactory<StatusPreparation> __CURSOR_FACTORY = new StatusPreparationCursor.StatusPreparationCursorFactory();

    static final StatusPreparationIdGetter __ID_GETTER = new StatusPreparationIdGetter();

    /**
     * __INSTANCE must be created before the properties below, because each Property takes it as
     * its entity. Java runs static initialisers in textual order, so moving this line lower would
     * hand them null.
     */
    public static final StatusPreparationEntityInfo __INSTANCE = new StatusPreparationEntityInfo();

    /**
     * The second argument is the property's position and the third its id; true marks this as the
     * id property.
     */
    public static final Property<StatusPreparation> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

    public static final Property<StatusPreparation> uniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

    public static final Property<StatusPreparation> billUniqueId = new Property<>(__INSTANCE, 2, 3, String.class, "billUniqueId");

    public static final Property<StatusPreparation> billLineUniqueId = new Property<>(__INSTANCE, 3, 4, String.class, "billLineUniqueId");

    /**
     * Stored as a String, and converted to and from OrderStatus by the named converter.
     */
    public static final Property<StatusPreparation> statusPreparation = new Property<>(__INSTANCE, 4, 5, String.class, "statusPreparation", false, "statusPreparation", EnumConverters$StatusPreparationTypeConverter.class, OrderStatus.class);

    public static final Property<StatusPreparation> orderNumber = new Property<>(__INSTANCE, 5, 6, String.class, "orderNumber");

    public static final Property<StatusPreparation> createdAt = new Property<>(__INSTANCE, 6, 7, Date.class, "createdAt");

    public static final Property<StatusPreparation> lastEditDate = new Property<>(__INSTANCE, 7, 8, Date.class, "lastEditDate");

    public static final Property<StatusPreparation> statusLastChangeDate = new Property<>(__INSTANCE, 8, 9, Date.class, "statusLastChangeDate");

    /**
     * storno has position 10 and id 10, while firstImportAt has position 9 and id 11. The array
     * below is ordered by position, which puts firstImportAt before storno.
     */
    public static final Property<StatusPreparation> storno = new Property<>(__INSTANCE, 10, 10, boolean.class, "storno");

    public static final Property<StatusPreparation> firstImportAt = new Property<>(__INSTANCE, 9, 11, Date.class, "firstImportAt");

    @SuppressWarnings("unchecked")
    public static final Property<StatusPreparation>[] __ALL_PROPERTIES = new Property[]{
        databaseId,
        uniqueId,
        billUniqueId,
        billLineUniqueId,
        statusPreparation,
        orderNumber,
        createdAt,
        lastEditDate,
        statusLastChangeDate,
        firstImportAt,
        storno
    };

    public static final Property<StatusPreparation> __ID_PROPERTY = databaseId;

    @Override

    public Property<StatusPreparation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public Property<StatusPreparation> getIdProperty() {

        return __ID_PROPERTY;

    }

    @Override

    public IdGetter<StatusPreparation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override

    public CursorFactory<StatusPreparation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override

    public int getEntityId() {
        // Must match __ENTITY_ID; the literal is repeated here rather than read from that field.
        return 15;
    }

    @Override

    public String getDbName() {
        return "StatusPreparation";
    }

    @Override

    public Class<StatusPreparation> getEntityClass() {
        return StatusPreparation.class;
    }

    @Override

    public String getEntityName() {
        return "StatusPreparation";
    }

    public static final class StatusPreparationIdGetter implements IdGetter<StatusPreparation> {

        @Override

        public long getId(StatusPreparation object) {
            // A null remote id maps to 0, which ObjectBox reads as an object not yet stored.
            final Long id = object.getRemoteId();
            return id != null ? id : 0;
        }

    }
}
