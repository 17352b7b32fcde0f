/*
 * Static ObjectBox metadata for StatusPreparationRequest: its database name, entity id, cursor
 * factory, id getter and one Property descriptor per stored field. Cursors read each descriptor's
 * id to know which column a value belongs in. The interface methods return these constants, so
 * callers get the same shared objects each time. The static fields depend on one another, so their
 * textual order matters.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

/**
 * Properties for entity "StatusPreparationRequest".
 */
public final class StatusPreparationRequestEntityInfo implements EntityInfo<StatusPreparationRequest> {

    public final static Class<StatusPreparationRequest> __ENTITY_CLASS = StatusPreparationRequest.class;

    public final static String __DB_NAME = "StatusPreparationRequest";

    /**
     * getEntityId returns this same literal, so both must change together.
     */
    public final static int __ENTITY_ID = 16;

    public final static String __ENTITY_NAME = "StatusPreparationRequest";

    public final static CursorFactory<StatusPreparationRequest> __CURSOR_FACTORY = new StatusPreparationRequestCursor.StatusPreparationRequestCursorFactory();

    static final StatusPreparationRequestIdGetter __ID_GETTER = new StatusPreparationRequestIdGetter();

    /**
     * Created before the Property fields below because each one passes __INSTANCE; Java runs
     * static initializers in textual order, so moving this line lower would hand them null.
     */
    public final static StatusPreparationRequestEntityInfo __INSTANCE = new StatusPreparationRequestEntityInfo();

    /**
     * Arguments are the entity info, ordinal, property id, Java type and name; the true flag marks
     * this as the id property, which __ID_PROPERTY also names.
     */
    public final static Property<StatusPreparationRequest> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

    /**
     * The ordinal is 1 but the property id is 8, so the position in the list and the stored id
     * need not match.
     */
    public final static Property<StatusPreparationRequest> uniqueId = new Property<>(__INSTANCE, 1, 8, String.class, "uniqueId");

    public final static Property<StatusPreparationRequest> statusPreparationUniqueId = new Property<>(__INSTANCE, 2, 2, String.class, "statusPreparationUniqueId");

    public final static Property<StatusPreparationRequest> isSend = new Property<>(__INSTANCE, 3, 3, boolean.class, "isSend");

    public final static Property<StatusPreparationRequest> createdAt = new Property<>(__INSTANCE, 4, 4, Date.class, "createdAt");

    public final static Property<StatusPreparationRequest> sendAt = new Property<>(__INSTANCE, 5, 5, Date.class, "sendAt");

    public final static Property<StatusPreparationRequest> sendAttemptCount = new Property<>(__INSTANCE, 6, 6, int.class, "sendAttemptCount");

    /**
     * Listed in ordinal order, 0 through 6, matching the second constructor argument of each
     * property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StatusPreparationRequest>[] __ALL_PROPERTIES = new Property[]{
            databaseId,
            uniqueId,
            statusPreparationUniqueId,
            isSend,
            createdAt,
            sendAt,
            sendAttemptCount
    };

    public final static Property<StatusPreparationRequest> __ID_PROPERTY = databaseId;

    @Override
    public Property<StatusPreparationRequest>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public Property<StatusPreparationRequest> getIdProperty() {

        return __ID_PROPERTY;

    }

    @Override
    public IdGetter<StatusPreparationRequest> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StatusPreparationRequest> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<StatusPreparationRequest> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal; the two must stay equal.
        return "StatusPreparationRequest";
    }

    @Override
    public String getEntityName() {
        // Repeats __ENTITY_NAME as a literal.
        return "StatusPreparationRequest";
    }

    @Override
    public int getEntityId() {
        return 16;
    }

    public static final class StatusPreparationRequestIdGetter implements IdGetter {
        @Override
        public final long getId(Object entity) {
            // A missing id becomes 0, the value ObjectBox reads as a new object, matching how the
            // cursors handle ids.
            Long id = ((StatusPreparationRequest) entity).getRemoteId();
            return id != null ? id : 0;
        }
    }

}
