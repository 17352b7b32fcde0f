/*
 * Writes EmployeeActivity objects into an ObjectBox store. put reads each property from the entity
 * and passes it to the native cursor in three collect calls: the first is flagged PUT_FLAG_FIRST,
 * and the last is flagged PUT_FLAG_COMPLETE and returns the object's key. That key is then written
 * back into the entity. The activity type and the parameter map pass through converters before
 * they are stored, and the nested factory lets the store create this cursor for a transaction.
 */
package com.eldevex.kds.domain.model;


import com.eldevex.kds.domain.converter.EnumConverters$EmployeeActivityTypeConverter;
import com.eldevex.kds.domain.converter.StringStringMapConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;
import java.util.LinkedHashMap;

public final class EmployeeActivityCursor extends Cursor<EmployeeActivity> {
    
    private static final EmployeeActivityEntityInfo.EmployeeActivityIdGetter ID_GETTER = EmployeeActivityEntityInfo.__ID_GETTER;
    /**
     * Property ids are resolved once from the entity info. put passes one next to each value so
     * the store knows which property the value belongs to.
     */
    private static final int __ID_uniqueId = EmployeeActivityEntityInfo.uniqueId.id;
    private static final int __ID_date = EmployeeActivityEntityInfo.date.id;
    private static final int __ID_employeeUniqueId = EmployeeActivityEntityInfo.employeeUniqueId.id;
    private static final int __ID_employeeName = EmployeeActivityEntityInfo.employeeName.id;
    private static final int __ID_context = EmployeeActivityEntityInfo.context.id;
    private static final int __ID_appVersion = EmployeeActivityEntityInfo.appVersion.id;
    private static final int __ID_type = EmployeeActivityEntityInfo.type.id;
    private static final int __ID_description = EmployeeActivityEntityInfo.description.id;
    private static final int __ID_parameters = EmployeeActivityEntityInfo.parameters.id;
    private static final int __ID_terminalUniqueId = EmployeeActivityEntityInfo.terminalUniqueId.id;
    private static final int __ID_terminalName = EmployeeActivityEntityInfo.terminalName.id;

    /**
     * These converters turn the activity type and the parameter map into strings for storage.
     */
    public final EnumConverters$EmployeeActivityTypeConverter activityTypeConverter = new EnumConverters$EmployeeActivityTypeConverter();
    public final StringStringMapConverter parametersConverter = new StringStringMapConverter();

    public EmployeeActivityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EmployeeActivityEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(EmployeeActivity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(EmployeeActivity entity) {
        final String uniqueId = entity.getUniqueId();
        // A property id of 0 tells the collect call to skip that slot, so null values are left out
        // instead of being stored.
        final int __id1 = uniqueId != null ? __ID_uniqueId : 0;
        final String employeeUniqueId = entity.getEmployeeUniqueId();
        final int __id2 = employeeUniqueId != null ? __ID_employeeUniqueId : 0;
        final String employeeName = entity.getEmployeeName();
        final int __id3 = employeeName != null ? __ID_employeeName : 0;
        final String context = entity.getContext();
        final int __id4 = context != null ? __ID_context : 0;

        // Fills four string slots. The key argument is 0 here because the object's id is only
        // given in the final, completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uniqueId, 
            __id2, employeeUniqueId, __id3, employeeName, __id4, context);

        final String appVersion = entity.getAppVersion();
        final int __id5 = appVersion != null ? __ID_appVersion : 0;
        final EmployeeActivityType type = entity.getType();
        final int __id6 = type != null ? __ID_type : 0;
        final String description = entity.getDescription();
        final int __id7 = description != null ? __ID_description : 0;
        final LinkedHashMap<String, String> parameters = entity.getParameters();
        final int __id8 = parameters != null ? __ID_parameters : 0;

        // Converters run only for present values, so a null type or map is never passed to them.
        final String __at6 = __id6 != 0 ? activityTypeConverter.convertToDatabaseValue(type) : null;

        final String __at8 = __id8 != 0 ? parametersConverter.convertToDatabaseValue(parameters) : null;

        // This call is neither first nor complete; it continues the same put with four more string
        // slots.
        collect400000(cursor, 0, 0, __id5, appVersion, __id6, __at6, __id7, description, __id8, __at8);

        final Long databaseId = entity.getRemoteId();
        final String terminalUniqueId = entity.getTerminalUniqueId();
        final int __id9 = terminalUniqueId != null ? __ID_terminalUniqueId : 0;
        final String terminalName = entity.getTerminalName();
        final int __id10 = terminalName != null ? __ID_terminalName : 0;
        final Date date = entity.getDate();
        final int __id11 = date != null ? __ID_date : 0;

        // A null database id becomes 0, which ObjectBox treats as a new object and gives a fresh
        // id.
        final long __value1 = databaseId != null ? databaseId : 0;
        // Dates are stored as milliseconds since the epoch.
        final long __value11 = __id11 != 0 ? date.getTime() : 0;

        // Slot layout: three string slots (two used), one byte-array slot (unused), three long
        // slots (only the date is used), then int, float and double slots whose ids are all 0.
        // PUT_FLAG_COMPLETE finishes the object and returns its key.
        final long __key = collect313311(cursor, __value1, PUT_FLAG_COMPLETE, 
            __id9, terminalUniqueId, __id10, terminalName, 0, null, 0, null,
            __id11, __value11, 0, 0L, 0, 0L,
            0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the key back makes a later put of the same object an update.
        entity.setRemoteId(__key);

        return __key;
    }

    /**
     * Lets the store create a cursor of this type for a given transaction and native cursor
     * handle.
     */
    public static final class EmployeeActivityCursorFactory implements CursorFactory<EmployeeActivity> {
        
        @Override
        public Cursor<EmployeeActivity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EmployeeActivityCursor(tx, cursor, boxStore);
        }

    }
    
}
