/*
 * Writes Application objects into the native ObjectBox store. Property ids are read once from
 * ApplicationInfo2 into static fields. put flattens one entity into two native collect calls: the
 * first carries the four string properties, and the second carries settings, the date, the deleted
 * flag and the object id. It then writes the id the store returns back into the entity. Enum and
 * map values pass through the three converters each cursor holds. The nested factory lets the
 * store build a cursor per transaction and native handle.
 */
package com.eldevex.kds.domain.model;

import app.kds.order.ApplicationCategory;
import app.kds.order.ApplicationProvider;

import com.eldevex.kds.domain.converter.EnumConverters$ApplicationCategoryConverter;
import com.eldevex.kds.domain.converter.EnumConverters$ApplicationProviderConverter;
import com.eldevex.kds.domain.converter.StringStringMapConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;
import java.util.LinkedHashMap;


public final class ApplicationCursor extends Cursor {
    private static final ApplicationInfo2.ApplicationIdGetter ID_GETTER = ApplicationInfo2.__ID_GETTER;
    private static final int __ID_uniqueId = ApplicationInfo2.uniqueId.id;
    private static final int __ID_category = ApplicationInfo2.category.id;
    private static final int __ID_provider = ApplicationInfo2.provider.id;
    private static final int __ID_name = ApplicationInfo2.name.id;
    private static final int __ID_settings = ApplicationInfo2.settings.id;
    private static final int __ID_lastEditDate = ApplicationInfo2.lastEditDate.id;
    private static final int __ID_deleted = ApplicationInfo2.deleted.id;
    public final EnumConverters$ApplicationCategoryConverter categoryConverter = new EnumConverters$ApplicationCategoryConverter();
    public final EnumConverters$ApplicationProviderConverter providerConverter = new EnumConverters$ApplicationProviderConverter();
    public final StringStringMapConverter settingsConverter = new StringStringMapConverter();

    public ApplicationCursor(Transaction tx2, long cursor, BoxStore boxStore) {
        super(tx2, cursor, ApplicationInfo2.__INSTANCE, boxStore);
    }

    @Override // io.objectbox.Cursor
    public long getId(Object entity) {
        return ID_GETTER.getId((Application) entity);
    }

    @Override // io.objectbox.Cursor
    public long put(Object entity) {
        Application application = (Application) entity;
        String uniqueId = application.getUniqueId();
        // A property id of 0 tells the native call to skip that slot, so a null field is left out
        // rather than written as a value.
        int __id1 = uniqueId != null ? __ID_uniqueId : 0;
        ApplicationCategory category = application.getCategory();
        int __id2 = category != null ? __ID_category : 0;
        ApplicationProvider provider = application.getProvider();
        int __id3 = provider != null ? __ID_provider : 0;
        String name = application.getName();
        int __id4 = name != null ? __ID_name : 0;
        // Converting only when the id is non-zero means the converters never receive a null enum.
        String categoryValue = __id2 != 0 ? this.categoryConverter.convertToDatabaseValue(category) : null;
        // Flag 1 opens a multi-call put, and the key here is 0 because the object id is only
        // supplied in the completing call. Provider and name use the same skip-on-null pattern
        // inline.
        collect400000(cursor, 0, 1, __id1, uniqueId, __id2, categoryValue, __id3, __id3 != 0 ? this.providerConverter.convertToDatabaseValue(provider) : null, __id4, __id4 != 0 ? name : null);
        Long remoteId = application.getRemoteId();
        LinkedHashMap<String, String> settings = application.getSettings();
        int __id5 = settings != null ? __ID_settings : 0;
        Date lastEditDate = application.getLastEditDate();
        int __id6 = lastEditDate != null ? __ID_lastEditDate : 0;
        long deletedValue = 0;
        // A null remote id becomes 0, which the store treats as a new object that needs an id
        // assigned.
        long longValue = remoteId != null ? remoteId.longValue() : 0L;
        String settingsValue = __id5 != 0 ? this.settingsConverter.convertToDatabaseValue(settings) : null;
        // A missing date is sent as 0 but with property id 0, so it is skipped rather than stored
        // as the epoch.
        long time = __id6 != 0 ? lastEditDate.getTime() : 0L;
        // The deleted id is always set because a primitive boolean cannot be absent; false is
        // written as 0 and true as 1.
        int __id7 = __ID_deleted;
        if (application.isDeleted()) {
            deletedValue = 1;
        }
        // Flag 2 completes the put started above, with the object id as key; every unused slot
        // gets id 0 and a zero or null value.
        long insertedId = collect313311(cursor, longValue, 2, __id5, settingsValue, 0, null, 0, null, 0, null, __id6, time, __id7, deletedValue, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writing the id back lets a freshly inserted entity be updated instead of inserted again
        // on its next put.
        application.setRemoteId(Long.valueOf(insertedId));
        return insertedId;
    }

    public static final class ApplicationCursorFactory implements CursorFactory<Application> {

        @Override
        public Cursor<Application> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ApplicationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
