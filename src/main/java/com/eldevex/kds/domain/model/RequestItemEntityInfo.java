/*
 * Describes the RequestItem entity to ObjectBox, giving its names, entity id 13, cursor factory,
 * id getter and one Property per stored field. Each Property records its position in the property
 * list, its property id in the model, its Java type and its name. requestItemType is stored as a
 * String and converted to RequestItemType through a converter class. The overridden getters return
 * these static constants, and the nested id getter maps a missing remote id to 0.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import com.eldevex.kds.domain.converter.EnumConverters$RequestItemTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;


public final class RequestItemEntityInfo implements EntityInfo<RequestItem> {

    public static final String __DB_NAME = "RequestItem";
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "RequestItem";
    public static final Class<RequestItem> __ENTITY_CLASS = RequestItem.class;
    /**
     * Static fields initialize top to bottom, so the factory, id getter and __INSTANCE must be
     * declared before the properties that take __INSTANCE. Moving them below would pass null into
     * those Property constructors.
     */
    public static final CursorFactory<RequestItem> __CURSOR_FACTORY = new RequestItemCursor.RequestItemCursorFactory();
    static final RequestItemIdGetter __ID_GETTER = new RequestItemIdGetter();
    public static final RequestItemEntityInfo __INSTANCE = new RequestItemEntityInfo();
    /**
     * Position 0 with property id 1; the true argument marks this property as the object id.
     */
    public static final Property<RequestItem> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");
    public static final Property<RequestItem> contextUniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "contextUniqueId");
    /**
     * Positions and property ids are independent: uniqueId sits at position 2 but has property id
     * 11, which must match the entity model.
     */
    public static final Property<RequestItem> uniqueId = new Property<>(__INSTANCE, 2, 11, String.class, "uniqueId");
    /**
     * Stored as a String column and converted to and from RequestItemType by the named converter.
     */
    public static final Property<RequestItem> requestItemType = new Property<>(__INSTANCE, 3, 3, String.class, "requestItemType", false, "requestItemType", EnumConverters$RequestItemTypeConverter.class, RequestItemType.class);
    public static final Property<RequestItem> createdAt = new Property<>(__INSTANCE, 4, 4, Date.class, "createdAt");
    public static final Property<RequestItem> lastAttemptAt = new Property<>(__INSTANCE, 5, 5, Date.class, "lastAttemptAt");
    public static final Property<RequestItem> sendAt = new Property<>(__INSTANCE, 6, 6, Date.class, "sendAt");
    /**
     * Boolean.TYPE and Integer.TYPE are the primitive class objects, matching non-nullable fields.
     */
    public static final Property<RequestItem> isSend = new Property<>(__INSTANCE, 7, 7, Boolean.TYPE, "isSend");
    public static final Property<RequestItem> attemptCount = new Property<>(__INSTANCE, 8, 8, Integer.TYPE, "attemptCount");
    public static final Property<RequestItem> errorMessage = new Property<>(__INSTANCE, 9, 9, String.class, "errorMessage");
    /**
     * Array order follows the positions 0 to 9 given to each property.
     */
    public static final Property<RequestItem>[] __ALL_PROPERTIES = new Property[]{databaseId, contextUniqueId, uniqueId, requestItemType, createdAt, lastAttemptAt, sendAt, isSend, attemptCount, errorMessage};
    public static final Property<RequestItem> __ID_PROPERTY = databaseId;

    @Override // io.objectbox.EntityInfo
    public final Property<RequestItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public final Property<RequestItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override // io.objectbox.EntityInfo
    public final IdGetter<RequestItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public final CursorFactory<RequestItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public final String getDbName() {
        // Returns a literal that must stay equal to __DB_NAME; the same holds for the entity name
        // and id below.
        return "RequestItem";
    }

    @Override // io.objectbox.EntityInfo
    public final Class<RequestItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public final String getEntityName() {
        return "RequestItem";
    }

    @Override // io.objectbox.EntityInfo
    public final int getEntityId() {
        return 13;
    }

    public static final class RequestItemIdGetter implements IdGetter {

        /**
         * A null remote id becomes 0, the value for an object the store has not yet assigned an
         * id.
         */
        @Override
        public final long getId(Object object) {
            Long id = ((RequestItem) object).getRemoteId();
            return id != null ? id.longValue() : 0L;
        }
    }
}
