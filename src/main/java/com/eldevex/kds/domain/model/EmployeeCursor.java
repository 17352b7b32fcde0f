/*
 * Writes Employee objects into an ObjectBox store in two collect calls. The first passes four
 * string properties. The second, completing call passes the remaining two strings, the last edit
 * date and three boolean flags, and returns the key, which is written back as the entity's remote
 * id. Null strings and a null date are skipped by passing property id 0.
 */
package com.eldevex.kds.domain.model;


import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;

public final class EmployeeCursor extends Cursor<Employee> {
    
    private static final EmployeeEntityInfo.EmployeeIdGetter ID_GETTER = EmployeeEntityInfo.__ID_GETTER;
    private static final int __ID_uniqueId = EmployeeEntityInfo.uniqueId.id;
    private static final int __ID_name = EmployeeEntityInfo.name.id;
    private static final int __ID_surname = EmployeeEntityInfo.surname.id;
    private static final int __ID_hired = EmployeeEntityInfo.hired.id;
    private static final int __ID_checkedIn = EmployeeEntityInfo.checkedIn.id;
    private static final int __ID_alias = EmployeeEntityInfo.alias.id;
    private static final int __ID_deleted = EmployeeEntityInfo.deleted.id;
    private static final int __ID_color = EmployeeEntityInfo.color.id;
    private static final int __ID_lastEditDate = EmployeeEntityInfo.lastEditDate.id;
    private static final int __ID_imageUrl = EmployeeEntityInfo.imageUrl.id;

    public EmployeeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EmployeeEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Employee entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Employee entity) {
        final String uniqueId = entity.getUniqueId();
        final int __id1 = uniqueId != null ? __ID_uniqueId : 0;
        final String name = entity.getName();
        final int __id2 = name != null ? __ID_name : 0;
        final String surname = entity.getSurname();
        final int __id3 = surname != null ? __ID_surname : 0;
        final String alias = entity.getAlias();
        final int __id4 = alias != null ? __ID_alias : 0;

        // Starts the put with key 0; the real id is only given in the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uniqueId, 
            __id2, name, __id3, surname, __id4, alias);

        final Long databaseId = entity.getRemoteId();
        final String color = entity.getColor();
        final int __id5 = color != null ? __ID_color : 0;
        final String imageUrl = entity.getImageUrl();
        final int __id6 = imageUrl != null ? __ID_imageUrl : 0;
        final Date lastEditDate = entity.getLastEditDate();
        final int __id7 = lastEditDate != null ? __ID_lastEditDate : 0;

        // A null remote id becomes 0, so the store assigns a new id; a present id updates that
        // row.
        final long __value1 = databaseId != null ? databaseId : 0;
        final long __value7 = __id7 != 0 ? lastEditDate.getTime() : 0;
        // hired, checkedIn and deleted always carry their real property ids, so false is stored as
        // 0 rather than left out. hired and checkedIn fill the two long slots after the date, and
        // deleted fills the first int slot.
        final long __key = collect313311(cursor, __value1, PUT_FLAG_COMPLETE, 
            __id5, color, __id6, imageUrl, 
            0, null, 0, null, __id7, __value7,
            __ID_hired, entity.isHired() ? 1 : 0, __ID_checkedIn, entity.isCheckedIn() ? 1 : 0, __ID_deleted, entity.isDeleted() ? 1 : 0,
            0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the key back makes the next put of this employee an update.
        entity.setRemoteId(__key);

        return __key;
        }

    public static final class EmployeeCursorFactory implements CursorFactory<Employee> {
        
        @Override
        public Cursor<Employee> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EmployeeCursor(tx, cursor, boxStore);
        }

    }
    
}
