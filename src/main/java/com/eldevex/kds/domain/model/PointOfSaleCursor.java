/*
 * Writes a PointOfSale to ObjectBox in one native call and records the returned id on the entity.
 * A null string, a null edit date and a null deleted flag each go in under property id 0. The date
 * becomes epoch milliseconds and the flag 1 or 0. getId maps a missing id to 0, and the Factory
 * creates the cursor for a transaction.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;

// Database cursor for the PointOfSale entity - used to put it into the database.
public final class PointOfSaleCursor extends Cursor<PointOfSale> {
  private final static PointOfSaleEntityInfo.PointOfSaleIdGetter ID_GETTER = PointOfSaleEntityInfo.__ID_GETTER;
  private final static int __ID_uniqueId = PointOfSaleEntityInfo.uniqueId.id;
  private final static int __ID_name = PointOfSaleEntityInfo.name.id;
  private final static int __ID_deleted = PointOfSaleEntityInfo.deleted.id;
  private final static int __ID_lastEditDate = PointOfSaleEntityInfo.lastEditDate.id;

  public PointOfSaleCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PointOfSaleEntityInfo.__INSTANCE, boxStore);
  }

@Override
public final long getId(PointOfSale entity) {
        ID_GETTER.getClass();Long databaseId =entity.getRemoteId();
    return databaseId !=null?databaseId :0;
}

    @Override
public final long put(final PointOfSale entity) {
    final Long databaseId = entity.getRemoteId();
    final String uniqueId = entity.getUniqueId();
    final int __id1=uniqueId!=null?__ID_uniqueId:0;
    final String name = entity.getName();
    final int __id2=name!=null?__ID_name:0;
    final Date lastEditDate = entity.getLastEditDate();
            final int __id3=lastEditDate!=null?__ID_lastEditDate:0;
          final Boolean deleted = entity.getDeleted();
          final int __id4=deleted!=null?__ID_deleted:0;
    final long databaseId1 =databaseId !=null?databaseId:0;
      final long lastEditDate1=__id3!=0?lastEditDate.getTime():0;
      // Checking __id4 first keeps a null Boolean from being unboxed: null writes nothing, false
      // writes 0 and true writes 1.
      final long deleted1=(__id4!=0 && (deleted))?1:0;
        // Id 0 for a new point of sale lets the store assign one; the returned id replaces
        // whatever the entity held.
        final long newId = Cursor.collect313311(cursor, databaseId1, 3, __id1, uniqueId, __id2, name, 0,null,0,null,__id3, lastEditDate1, __id4, deleted1, 0,0, 0,0,  0,0,  0,0,  0,0, 0,0 );
        // Saving the id on the entity makes the next put update the same row.
        entity.setRemoteId(newId);
        return newId;
    }
    
    public static final class Factory implements CursorFactory<PointOfSale> {
        @Override
        public final Cursor<PointOfSale> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PointOfSaleCursor(tx, cursor, boxStore);
        }
    }
}
