/*
 * Describes the Printer entity to ObjectBox: its database name, its entity id, the nine stored
 * properties with their ids and converters, which property is the id, and how to build cursors and
 * read ids. PrinterCursor reads the static Property fields to get the id of each column it writes.
 */
package com.eldevex.kds.domain.model.device;

import com.eldevex.kds.domain.converter.EnumConverters$DeviceInterfaceConverter;
import com.eldevex.kds.domain.converter.EnumConverters$DeviceTypeConverter;
import com.eldevex.kds.domain.converter.StringStringMapConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.LinkedHashMap;

public final class PrinterEntityInfo implements EntityInfo<Printer> {
    public static final String __DB_NAME = "Printer";
    public static final int __ENTITY_ID = 18;
    public static final String __ENTITY_NAME = __DB_NAME;
    public static final Class<Printer> __ENTITY_CLASS = Printer.class;
    public static final CursorFactory<Printer> __CURSOR_FACTORY = new PrinterCursor.Factory();
    static final PrinterIdGetter __ID_GETTER = new PrinterIdGetter();
    /**
     * __INSTANCE is declared before the Property fields, so it already exists when each Property
     * receives it during static initialisation.
     */
    public static final PrinterEntityInfo __INSTANCE = new PrinterEntityInfo();
    /**
     * The Property arguments are the owning entity info, the ordinal, the property id, the stored
     * type, the name, and for some entries an id flag, a database name, a converter and a custom
     * type. databaseId is the only one with the id flag set to true.
     */
    public static final Property<Printer> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");
    public static final Property<Printer> uniqueId = new Property<>(__INSTANCE, 1, 10, String.class, "uniqueId");
    /**
     * The enum is stored as a String, and the named converter does the conversion in both
     * directions.
     */
    public static final Property<Printer> deviceInterface = new Property<>(__INSTANCE, 2, 3, String.class, "deviceInterface", false, "deviceInterface", EnumConverters$DeviceInterfaceConverter.class, DeviceInterface.class);
    public static final Property<Printer> deviceType = new Property<>(__INSTANCE, 3, 4, String.class, "deviceType", false, "deviceType", EnumConverters$DeviceTypeConverter.class, DeviceType.class);
    public static final Property<Printer> name = new Property<>(__INSTANCE, 4, 5, String.class, "name");
    public static final Property<Printer> terminalUid = new Property<>(__INSTANCE, 5, 6, String.class, "terminalUid");
    public static final Property<Printer> deleted = new Property<>(__INSTANCE, 6, 7, boolean.class, "deleted");
    public static final Property<Printer> updatedAt = new Property<>(__INSTANCE, 7, 8, Date.class, "updatedAt");
    /**
     * The whole parameter map is stored as a single String through StringStringMapConverter.
     */
    public static final Property<Printer> parameters = new Property<>(__INSTANCE, 8, 9, String.class, "parameters", false, "parameters", StringStringMapConverter.class, LinkedHashMap.class);

    /**
     * The array order matches the ordinals 0 to 8 given to the properties.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Printer>[] __ALL_PROPERTIES = new Property[]{databaseId, uniqueId, deviceInterface, deviceType, name, terminalUid, deleted, updatedAt, parameters};

    public static final Property<Printer> __ID_PROPERTY = databaseId;

    @Override
    public final CursorFactory<Printer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public final String getDbName() {
        return __DB_NAME;
    }

    @Override
    public final int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public final IdGetter<Printer> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public final Property<Printer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public final Property<Printer> getIdProperty() {

        return __ID_PROPERTY;

    }

    @Override
    public final Class<Printer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public final String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Follows the same rule as PrinterCursor.getId: a missing databaseId reads as 0.
     */
    public static final class PrinterIdGetter implements IdGetter<Printer> {
        @Override
        public final long getId(Printer printer) {
            Long databaseId = printer.databaseId;
            if (databaseId != null) {
                return databaseId.longValue();
            }
            return 0;
        }
    }
}
