/*
 * Supplies ObjectBox with the metadata for EmployeeActivity records: names, model entity id,
 * cursor factory, id getter and the twelve stored properties. Two properties are persisted as
 * strings through converters, one for the activity type enum and one for a string-to-string map,
 * and one is stored under a different name than its field.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$EmployeeActivityTypeConverter;
import com.eldevex.kds.domain.converter.StringStringMapConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.LinkedHashMap;

// ObjectBox metadata for the EmployeeActivity entity.
public final class EmployeeActivityEntityInfo implements EntityInfo<EmployeeActivity> {

    public static final String __DB_NAME = "EmployeeActivity";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "EmployeeActivity";

    public static final Class<EmployeeActivity> __ENTITY_CLASS = EmployeeActivity.class;

    public static final CursorFactory<EmployeeActivity> __CURSOR_FACTORY = new EmployeeActivityCursor.EmployeeActivityCursorFactory();

    static final EmployeeActivityIdGetter __ID_GETTER = new EmployeeActivityIdGetter();

    /**
     * Sits above the properties that reference it, since static initialisers run top to bottom and
     * a later declaration would leave them pointing at null.
     */
    public final static EmployeeActivityEntityInfo __INSTANCE = new EmployeeActivityEntityInfo();

    /**
     * Here ordinal and model id differ: uniqueId is ordinal 0 with id 2, while databaseId is
     * ordinal 2 with id 1.
     */
    public final static Property<EmployeeActivity> uniqueId = new Property<>(__INSTANCE, 0, 2, String.class, "uniqueId");

    public final static Property<EmployeeActivity> date = new Property<>(__INSTANCE, 1, 3, Date.class, "date");

    public final static Property<EmployeeActivity> databaseId = new Property<>(__INSTANCE, 2, 1, Long.class, "databaseId", true, "databaseId");

    public final static Property<EmployeeActivity> employeeUniqueId = new Property<>(__INSTANCE, 3, 4, String.class, "employeeUniqueId");

    public final static Property<EmployeeActivity> employeeName = new Property<>(__INSTANCE, 4, 5, String.class, "employeeName");

    public final static Property<EmployeeActivity> context = new Property<>(__INSTANCE, 5, 6, String.class, "context");

    /**
     * appVersion takes ordinal 6 but model id 12, the highest id in this entity.
     */
    public final static Property<EmployeeActivity> appVersion = new Property<>(__INSTANCE, 6, 12, String.class, "appVersion");

    /**
     * The converter maps EmployeeActivityType to and from the String column; the trailing class is
     * the custom Java type the field holds.
     */
    public final static Property<EmployeeActivity> type = new Property<>(__INSTANCE, 7, 7, String.class, "type", false, "type", EnumConverters$EmployeeActivityTypeConverter.class, EmployeeActivityType.class);

    public final static Property<EmployeeActivity> description = new Property<>(__INSTANCE, 8, 8, String.class, "description");

    /**
     * Parameters are held as a LinkedHashMap and written as a single String through
     * StringStringMapConverter.
     */
    public final static Property<EmployeeActivity> parameters = new Property<>(__INSTANCE, 9, 9, String.class, "parameters", false, "parameters", StringStringMapConverter.class, LinkedHashMap.class);

    public final static Property<EmployeeActivity> terminalUniqueId = new Property<>(__INSTANCE, 10, 10, String.class, "terminalUniqueId");

    /**
     * The field terminalName maps to the stored name terminalCode, so queries on this Property
     * target that name.
     */
    public final static Property<EmployeeActivity> terminalName = new Property<>(__INSTANCE, 11, 11, String.class, "terminalName", false, "terminalCode");

    /**
     * Order must match the ordinals 0 to 11 given above, which is why databaseId sits third.
     */
    @SuppressWarnings("unchecked")
    public final static Property<EmployeeActivity>[] __ALL_PROPERTIES = new Property[]{
            uniqueId,
            date,
            databaseId,
            employeeUniqueId,
            employeeName,
            context,
            appVersion,
            type,
            description,
            parameters,
            terminalUniqueId,
            terminalName
    };

    public final static Property<EmployeeActivity> __ID_PROPERTY = databaseId;

    @Override
    public Property<EmployeeActivity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public Property<EmployeeActivity> getIdProperty() {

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
    public Class<EmployeeActivity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<EmployeeActivity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<EmployeeActivity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Maps a null getRemoteId result to 0, which ObjectBox reads as a new, unsaved object.
     */
    public static final class EmployeeActivityIdGetter implements IdGetter<EmployeeActivity> {
        @Override
        public long getId(EmployeeActivity object) {
            Long id = object.getRemoteId();
            return id != null ? id : 0;
        }
    }

}
