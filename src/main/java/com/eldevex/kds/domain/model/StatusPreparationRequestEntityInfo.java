package com.eldevex.kds.domain.model;

import io.objectbox.c_2;
import io.objectbox.f;

import java.util.Date;

/**
 * Properties for entity "StatusPreparationRequest".
 */
public final class StatusPreparationRequestEntityInfo implements c_2<StatusPreparationRequest> {

    public final static Class<StatusPreparationRequest> __ENTITY_CLASS = StatusPreparationRequest.class;

    public final static String __DB_NAME = "StatusPreparationRequest";

    /**
     * The numeric ids, not the order of __ALL_PROPERTIES, identify entity and properties. uniqueId
     * is 8 even though it is listed second.
     */
    public final static int __ENTITY_ID = 16;

    public final static String __ENTITY_NAME = "StatusPreparationRequest";

    public final static A7.a_2<StatusPreparationRequest> __CURSOR_FACTORY = new StatusPreparationRequestCursor.StatusPreparationRequestCursorFactory();

    static final StatusPreparationRequestIdGetter __ID_GETTER = new StatusPreparationRequestIdGetter();

    public final static StatusPreparationRequestEntityInfo __INSTANCE = new StatusPreparationRequestEntityInfo();

    /**
     * databaseId is also __ID_PROPERTY. __ID_GETTER reads it through getRemoteId.
     */
    public final static f<StatusPreparationRequest> databaseId = new f<>(__INSTANCE, 1, Long.class, "databaseId", "databaseId");

    public final static f<StatusPreparationRequest> uniqueId = new f<>(__INSTANCE, 8, String.class, "uniqueId");

    public final static f<StatusPreparationRequest> statusPreparationUniqueId = new f<>(__INSTANCE, 2, String.class, "statusPreparationUniqueId");

    /**
     * isSend and sendAttemptCount are primitives, so they always have a value. createdAt and
     * sendAt are Dates and may be null.
     */
    public final static f<StatusPreparationRequest> isSend = new f<>(__INSTANCE, 3, boolean.class, "isSend");

    public final static f<StatusPreparationRequest> createdAt = new f<>(__INSTANCE, 4, Date.class, "createdAt");

    public final static f<StatusPreparationRequest> sendAt = new f<>(__INSTANCE, 5, Date.class, "sendAt");

    public final static f<StatusPreparationRequest> sendAttemptCount = new f<>(__INSTANCE, 6, int.class, "sendAttemptCount");

    @SuppressWarnings("unchecked")
    public final static f<StatusPreparationRequest>[] __ALL_PROPERTIES = new f[]{
            databaseId,
            uniqueId,
            statusPreparationUniqueId,
            isSend,
            createdAt,
            sendAt,
            sendAttemptCount
    };

    public final static f<StatusPreparationRequest> __ID_PROPERTY = databaseId;

    @Override
    public f<StatusPreparationRequest>[] s() {
        return __ALL_PROPERTIES;
    }

    @Override
    public A7.b_2<StatusPreparationRequest> p() {
        return __ID_GETTER;
    }

    @Override
    public A7.a_2<StatusPreparationRequest> A() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<StatusPreparationRequest> w() {
        return __ENTITY_CLASS;
    }

    @Override
    public String G() {
        // Repeats __DB_NAME as a literal, so the two must be changed together.
        return "StatusPreparationRequest";
    }

    @Override
    public String z() {
        // Repeats __ENTITY_NAME as a literal, so the two must be changed together.
        return "StatusPreparationRequest";
    }

    @Override
    public int H() {
        // Repeats __ENTITY_ID as a literal, so the two must be changed together.
        return 16;
    }

    public static final class StatusPreparationRequestIdGetter implements A7.b_2 {
        @Override
        public final long a(Object entity) {
            Long id = ((StatusPreparationRequest) entity).getRemoteId();
            // An entity without databaseId reports 0, the id of an entity that has not been stored
            // yet.
            return id != null ? id : 0;
        }
    }

}
