/*
 * Registers the Employee entity's metadata with ObjectBox: database and entity names, model entity
 * id, cursor factory, id getter and eleven properties whose ordinals follow their order in
 * __ALL_PROPERTIES. Static fields initialise in declaration order, so the singleton is created
 * before the properties that point to it and the array is built after them.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

// ObjectBox metadata for the Employee entity.
public final class EmployeeEntityInfo implements EntityInfo<Employee> {

    public static final String __DB_NAME = "Employee";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "Employee";

    public static final Class<Employee> __ENTITY_CLASS = Employee.class;

    public static final CursorFactory<Employee> __CURSOR_FACTORY = new EmployeeCursor.EmployeeCursorFactory();

    /**
     * One shared getter instance, handed out by getIdGetter on every call.
     */
    static final EmployeeIdGetter __ID_GETTER = new EmployeeIdGetter();

    public final static EmployeeEntityInfo __INSTANCE = new EmployeeEntityInfo();

    /**
     * The true flag and repeated name mark databaseId as the id property, ordinal 0 and model id
     * 1, which __ID_PROPERTY also points to.
     */
    public final static Property<Employee> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

    public final static Property<Employee> uniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

    public final static Property<Employee> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<Employee> surname = new Property<>(__INSTANCE, 3, 4, String.class, "surname");

    /**
     * hired, checkedIn and deleted are declared with primitive boolean.class rather than
     * Boolean.class.
     */
    public final static Property<Employee> hired = new Property<>(__INSTANCE, 4, 5, boolean.class, "hired");

    public final static Property<Employee> checkedIn = new Property<>(__INSTANCE, 5, 6, boolean.class, "checkedIn");

    public final static Property<Employee> alias = new Property<>(__INSTANCE, 6, 7, String.class, "alias");

    public final static Property<Employee> deleted = new Property<>(__INSTANCE, 7, 8, boolean.class, "deleted");

    public final static Property<Employee> color = new Property<>(__INSTANCE, 8, 9, String.class, "color");

    public final static Property<Employee> lastEditDate = new Property<>(__INSTANCE, 9, 10, Date.class, "lastEditDate");

    public final static Property<Employee> imageUrl = new Property<>(__INSTANCE, 10, 11, String.class, "imageUrl");

    /**
     * Eleven entries in ordinal order 0 to 10; a new property needs the next ordinal and a place
     * at the end of this array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Employee>[] __ALL_PROPERTIES = new Property[]{
            databaseId,
            uniqueId,
            name,
            surname,
            hired,
            checkedIn,
            alias,
            deleted,
            color,
            lastEditDate,
            imageUrl
    };

    public final static Property<Employee> __ID_PROPERTY = databaseId;

    @Override
    public Property<Employee>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public Property<Employee> getIdProperty() {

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
    public Class<Employee> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<Employee> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Employee> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns getRemoteId, or 0 when it is null; ObjectBox treats id 0 as an object that has not
     * been put yet.
     */
    public static final class EmployeeIdGetter implements IdGetter<Employee> {
        @Override
        public long getId(Employee object) {
            Long id = object.getRemoteId();
            return id != null ? id : 0;
        }
    }

}
