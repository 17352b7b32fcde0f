/*
 * Turns a KDSDirection into one native ObjectBox write. put reads each value through the entity's
 * getters and sends every nullable value under property id 0 when it is null. It converts the date
 * to epoch milliseconds and the booleans to 1 or 0, writes them in a single collect call and
 * stores the returned id back on the entity. getId maps a missing id to 0, and the nested Factory
 * lets the store create this cursor for a transaction.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;

// Database cursor for the KDSDirection entity - used to put it into the database.
public final class KDSDirectionCursor extends Cursor<KDSDirection> {
  private final static KDSDirectionEntityInfo.KDSDirectionIdGetter ID_GETTER = KDSDirectionEntityInfo.__ID_GETTER;
  /**
   * Property ids are read from the entity info class once, when this class loads.
   */
  private final static int __ID_uniqueId =KDSDirectionEntityInfo.uniqueId.id;
  private final static int __ID_name =KDSDirectionEntityInfo.name.id;
  private final static int __ID_lastEditDate =KDSDirectionEntityInfo.lastEditDate.id;
  private final static int __ID_directionUid =KDSDirectionEntityInfo.directionUid.id;
  private final static int __ID_printOrderNumber =KDSDirectionEntityInfo.printOrderNumber.id;
  private final static int __ID_trackStatusPreparation =KDSDirectionEntityInfo.trackStatusPreparation.id;
  private final static int __ID_deleted =KDSDirectionEntityInfo.deleted.id;

  public KDSDirectionCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, KDSDirectionEntityInfo.__INSTANCE, boxStore);
  }

@Override
public final long getId(KDSDirection entity) {
        ID_GETTER.getClass();Long databaseId =entity.getRemoteId();
    // A null remote id becomes 0, the id ObjectBox uses for an object that is not yet stored.
    return databaseId !=null?databaseId :0;
}

    @Override
public final long put(final KDSDirection entity) {
    final Long databaseId = entity.getRemoteId();
    final String uniqueId = entity.getUniqueId();
    // A null string is paired with id 0 instead of its property id, so that slot is not written;
    // name, directionUid and lastEditDate follow the same pattern.
    final int __id1=uniqueId!=null?__ID_uniqueId:0;
    final String name = entity.getName();
    final int __id2=name!=null?__ID_name:0;

            final String directionUid = entity.getDirectionUid();
            final int __id3=directionUid!=null?__ID_directionUid:0;
            final Date lastEditDate = entity.getLastEditDate();
            final int __id4=lastEditDate!=null?__ID_lastEditDate:0;
    final long databaseId1 =databaseId !=null?databaseId:0;
            // Epoch milliseconds, so a Date one second after the epoch becomes 1000; it is 0 when
            // the date is null, but id 0 keeps that value from being written.
            final long lastEditDate1=__id4!=0?lastEditDate.getTime():0;
          final boolean b = entity.isPrintOrderNumber();
          // Primitive flags are never null, so they always go in under their real ids, as 1 for
          // true and 0 for false.
          final long printOrderNumber=b ?1:0;
          final boolean b1 = entity.isTrackStatusPreparation();
          final long trackStatusPreparation=b1 ?1:0;
                final boolean b2 = entity.isDeleted();
                final int deleted=b2 ?1:0;
        // A single write carrying the existing id, or 0 for a new entity; the return value is the
        // id the store used.
        final long newId = Cursor.collect313311(cursor, databaseId1, 3, __id1, uniqueId, __id2, name, __id3, directionUid, 0,null,__id4,lastEditDate1,__ID_printOrderNumber, printOrderNumber, __ID_trackStatusPreparation, trackStatusPreparation, __ID_deleted, deleted,  0,0,  0,0,  0,0.0F,  0,0.0 );
        // Storing the id back on the entity makes a later put of the same instance update that row
        // instead of inserting another.
        entity.setRemoteId(newId);
        return newId;
    }
    
    public static final class Factory implements CursorFactory<KDSDirection> {
        @Override
        public final Cursor<KDSDirection> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new KDSDirectionCursor(tx, cursor, boxStore);
        }
    }
}
