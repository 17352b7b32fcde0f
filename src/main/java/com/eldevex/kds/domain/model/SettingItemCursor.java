/*
 * Writes SettingItem entities into an ObjectBox store: uniqueId, key and value go into the three
 * string slots of a single collect call, and the returned id is written back into the entity.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SettingItemCursor extends Cursor<SettingItem> {
    private static final SettingItemEntityInfo.SettingItemIdGetter ID_GETTER = SettingItemEntityInfo.__ID_GETTER;

    private static final int __ID_uniqueId = SettingItemEntityInfo.uniqueId.id;
    private static final int __ID_key = SettingItemEntityInfo.key.id;
    private static final int __ID_value = SettingItemEntityInfo.value.id;

    public SettingItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SettingItemEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SettingItem entity) {
        return ID_GETTER.getId(entity);
    }

    // All properties fit in a single call, which stores the entity and returns its id.
    @Override
    public long put(SettingItem entity) {
        Long databaseId = entity.getRemoteId();
        String uniqueId = entity.getUniqueId();
        int __id = uniqueId != null ? __ID_uniqueId : 0;
        String key = entity.getKey();
        int __id1 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;
        // Flag 3 combines first (1) and final (2) in one call. A null string gets property id 0
        // and is left out, and a null databaseId gives key 0 so a new id is assigned. The unused
        // byte-array, long, int, float and double slots are all zero.
        long __assignedId = collect313311(this.cursor, databaseId != null ? databaseId.longValue() : 0, 3, __id, uniqueId, __id1, key, __id2,
                value, 0, null, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                (float) 0, 0, 0);
        // Keeps later puts of this object pointed at the same record.
        entity.setRemoteId(__assignedId);

        return __assignedId;
    }

    public static final class SettingItemCursorFactory implements CursorFactory<SettingItem> {
        @Override
        public Cursor<SettingItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SettingItemCursor(tx, cursor, boxStore);
        }
    }
}
