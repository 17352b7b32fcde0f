/*
 * Provides ObjectBox with the Item entity's metadata: names, model entity id, cursor factory, id
 * getter and five properties, with the weighted type stored as a String through a converter.
 */
package com.eldevex.kds.domain.model;

import app.kds.order.WeightedType;
import com.eldevex.kds.domain.converter.EnumConverters$WeightedTypeConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

// ObjectBox metadata for the Item entity.
public final class ItemEntityInfo implements EntityInfo<Item> {

    public static final String __DB_NAME = "Item";

    public static final int __ENTITY_ID = 20;

    public static final String __ENTITY_NAME = "Item";

    public static final Class<Item> __ENTITY_CLASS = Item.class;

    public static final CursorFactory<Item> __CURSOR_FACTORY = new ItemCursor.ItemCursorFactory();

    static final ItemIdGetter __ID_GETTER = new ItemIdGetter();

    /**
     * Declared before the properties because each passes __INSTANCE into its constructor and
     * static fields initialise top to bottom.
     */
    public final static ItemEntityInfo __INSTANCE = new ItemEntityInfo();

    public final static Property<Item> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

    public final static Property<Item> uniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

    public final static Property<Item> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    /**
     * weightedType holds a WeightedType value in Java and is written as a String column via
     * EnumConverters$WeightedTypeConverter; it is not an id, so the flag is false.
     */
    public final static Property<Item> weightedType = new Property<>(__INSTANCE, 3, 4, String.class, "weightedType", false, "weightedType", EnumConverters$WeightedTypeConverter.class, WeightedType.class);

    public final static Property<Item> lastEditDate = new Property<>(__INSTANCE, 4, 5, Date.class, "lastEditDate");

    /**
     * Entries follow ordinals 0 to 4, matching the second constructor argument of each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Item>[] __ALL_PROPERTIES = new Property[]{
            databaseId,
            uniqueId,
            name,
            weightedType,
            lastEditDate
    };

    /**
     * getIdProperty returns this alias of databaseId.
     */
    public final static Property<Item> __ID_PROPERTY = databaseId;

    @Override
    public Property<Item>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public Property<Item> getIdProperty() {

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
    public Class<Item> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<Item> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Item> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Yields getRemoteId, substituting 0 for null so ObjectBox sees such an Item as not yet
     * stored.
     */
    public static final class ItemIdGetter implements IdGetter<Item> {
        @Override
        public long getId(Item object) {
            Long id = object.getRemoteId();
            return id != null ? id : 0;
        }
    }

}
