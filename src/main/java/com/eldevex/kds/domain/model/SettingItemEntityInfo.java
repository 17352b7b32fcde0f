/*
 * Describes the SettingItem entity to ObjectBox: its names, entity id 14, cursor factory, id
 * getter and the four properties databaseId, uniqueId, key and value. Each Property records its
 * position in the list, its property id in the model, its Java type and its name. The getters hand
 * out these static constants, and the nested id getter turns a missing remote id into 0.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;


public final class SettingItemEntityInfo implements EntityInfo<SettingItem> {

    public static final String __DB_NAME = "SettingItem";
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "SettingItem";
    public static final Class<SettingItem> __ENTITY_CLASS = SettingItem.class;
    /**
     * Static fields initialize in declaration order, so __INSTANCE has to exist before the
     * Property constants that receive it.
     */
    public static final CursorFactory<SettingItem> __CURSOR_FACTORY = new SettingItemCursor.SettingItemCursorFactory();
    static final SettingItemIdGetter __ID_GETTER = new SettingItemIdGetter();
    public static final SettingItemEntityInfo __INSTANCE = new SettingItemEntityInfo();
    /**
     * The true argument marks databaseId as the object id property, at position 0 with property id
     * 1.
     */
    public static final Property<SettingItem> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");
    /**
     * uniqueId is at position 1 but carries property id 4, so positions and ids must each match
     * the model on their own.
     */
    public static final Property<SettingItem> uniqueId = new Property<>(__INSTANCE, 1, 4, String.class, "uniqueId");
    public static final Property<SettingItem> key = new Property<>(__INSTANCE, 2, 2, String.class, "key");
    public static final Property<SettingItem> value = new Property<>(__INSTANCE, 3, 3, String.class, "value");
    /**
     * Ordered by position 0 to 3; __ID_PROPERTY below points at the same databaseId instance.
     */
    public static final Property<SettingItem>[] __ALL_PROPERTIES = new Property[]{databaseId, uniqueId, key, value};
    public static final Property<SettingItem> __ID_PROPERTY = databaseId;

    @Override // io.objectbox.EntityInfo
    public final Property<SettingItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public final Property<SettingItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override // io.objectbox.EntityInfo
    public final IdGetter<SettingItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public final CursorFactory<SettingItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public final String getDbName() {
        // Returns a literal that must stay equal to __DB_NAME, as the entity name and id below
        // must match their constants.
        return "SettingItem";
    }

    @Override // io.objectbox.EntityInfo
    public final Class<SettingItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public final String getEntityName() {
        return "SettingItem";
    }

    @Override // io.objectbox.EntityInfo
    public final int getEntityId() {
        return 14;
    }

    public static final class SettingItemIdGetter implements IdGetter {

        @Override
        public final long getId(Object object) {
            // Returns 0 for an entity whose remote id is still null, the value the store uses for
            // an object not yet put.
            Long id = ((SettingItem) object).getRemoteId();
            return id != null ? id.longValue() : 0L;
        }
    }
}
