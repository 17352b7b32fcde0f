/*
 * Writes Item objects into an ObjectBox store with a single collect call flagged both first and
 * complete, because the item's three strings and one date fit the slots of one call. The weighting
 * type is turned into a string by its converter, null values are skipped by using property id 0,
 * and the returned key is written back into the item.
 */
package com.eldevex.kds.domain.model;

import app.kds.order.WeightedType;

import com.eldevex.kds.domain.converter.EnumConverters$WeightedTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;

public final class ItemCursor extends Cursor<Item> {
    
    private static final ItemEntityInfo.ItemIdGetter ID_GETTER = ItemEntityInfo.__ID_GETTER;
    private static final int __ID_uniqueId = ItemEntityInfo.uniqueId.id;
    private static final int __ID_name = ItemEntityInfo.name.id;
    private static final int __ID_weightedType = ItemEntityInfo.weightedType.id;
    private static final int __ID_lastEditDate = ItemEntityInfo.lastEditDate.id;

    public final EnumConverters$WeightedTypeConverter weightedTypeConverter = new EnumConverters$WeightedTypeConverter();

    public ItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ItemEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Item entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Item entity) {
        final Long databaseId = entity.getRemoteId();
        final String uniqueId = entity.getUniqueId();
        final int __id2 = uniqueId != null ? __ID_uniqueId : 0;
        final String name = entity.getName();
        final int __id3 = name != null ? __ID_name : 0;
        final WeightedType weightedType = entity.getWeightedType();
        final int __id4 = weightedType != null ? __ID_weightedType : 0;
        final Date lastEditDate = entity.getLastEditDate();
        final int __id5 = lastEditDate != null ? __ID_lastEditDate : 0;
        
        // A null remote id becomes 0, so the store assigns a new id. Slots used: three string
        // slots (unique id, name, converted type) and the first long slot (last edit date in
        // milliseconds). The byte-array, remaining long, int, float and double slots carry id 0.
        final long __key = collect313311(cursor, databaseId != null ? databaseId : 0L, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, uniqueId, 
                __id3, name,
                __id4, weightedType != null ? weightedTypeConverter.convertToDatabaseValue(weightedType) : null,
                0, null,
                __id5, lastEditDate != null ? lastEditDate.getTime() : 0L,
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Later puts of the same item then update its row.
        entity.setRemoteId(__key);

        return __key;
    }

    public static final class ItemCursorFactory implements CursorFactory<Item> {
        
        @Override
        public Cursor<Item> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ItemCursor(tx, cursor, boxStore);
        }

    }
    
}
