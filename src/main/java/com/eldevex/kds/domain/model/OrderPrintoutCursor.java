/*
 * Stores an OrderPrintout in ObjectBox and, when needed, its StatusPreparation target as well. put
 * first writes a target that still needs saving through a cursor for StatusPreparation, so its id
 * is known. It then sends the unique id, the relation's target id, the creation time and the
 * printed flag in one native call. The returned id goes back on the entity together with the box
 * store. getId maps a missing id to 0, and the Factory creates the cursor.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.Date;

// Database cursor for the OrderPrintout entity - used to put it and its relation into the database.
public final class OrderPrintoutCursor extends Cursor<OrderPrintout> {
  private final static OrderPrintoutEntityInfo.OrderPrintoutIdGetter ID_GETTER = OrderPrintoutEntityInfo.__ID_GETTER;
  private final static int __ID_uniqueId = OrderPrintoutEntityInfo.uniqueId.id;
  private final static int __ID_printedSuccessful = OrderPrintoutEntityInfo.printedSuccessful.id;
  private final static int __ID_createdAt = OrderPrintoutEntityInfo.createdAt.id;
  private final static int __ID_statusPreparationToOneId = OrderPrintoutEntityInfo.statusPreparationToOneId.id;

  public OrderPrintoutCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, OrderPrintoutEntityInfo.__INSTANCE, boxStore);
  }

@Override
public final long getId(OrderPrintout entity) {
        ID_GETTER.getClass();Long databaseId =entity.getRemoteId();
    return databaseId !=null?databaseId :0;
}

    @Override
public final long put(final OrderPrintout entity) {
          final ToOne<StatusPreparation> statusPreparationToOne=entity.getStatusPreparationToOne();
          // Saving the target first gives it an id, and the target id written below depends on
          // that; a target the relation does not mark as needing a put is skipped.
          if (statusPreparationToOne!= null && statusPreparationToOne.internalRequiresPutTarget()) {
          final Cursor<StatusPreparation> statusPreparationCursor=getRelationTargetCursor(StatusPreparation.class);
              try {
          statusPreparationToOne.internalPutTarget(statusPreparationCursor); }finally {
          // Closing in finally releases the relation cursor even when the target put fails.
          statusPreparationCursor.close(); }

    }
          final Long databaseId=entity.getRemoteId();
    final String uniqueId=entity.getUniqueId();
        final int __id1=uniqueId!=null?__ID_uniqueId:0;

        final Date createdAt=entity.getCreatedAt();
        final int __id2=createdAt!=null?__ID_createdAt:0;
        final long databaseId1 =databaseId !=null?databaseId:0;
                // Creation time in epoch milliseconds, or 0 under property id 0 when it is null.
                final long createdAt1=__id2!=0?createdAt.getTime():0;
          final boolean b = entity.isPrintedSuccessful();
          final long printedSuccessful=b ?1:0;
        // The relation is stored as the target's id; the other slots of the call are unused and
        // filled with 0 or null.
        final long newId = Cursor.collect313311(cursor, databaseId1, 3, __id1, uniqueId, 0,null,0,null,0,null,__ID_statusPreparationToOneId, statusPreparationToOne.getTargetId(), __id2, createdAt1, __ID_printedSuccessful, printedSuccessful, 0,0,  0,0, 0,0,  0,0, 0,0 );
        entity.setRemoteId(newId);
        // Hands the entity this cursor's box store, the field ObjectBox relations use to reach the
        // store.
        entity.__boxStore = boxStoreForEntities;
        return newId;
    }
    
    public static final class Factory implements CursorFactory<OrderPrintout> {
        @Override
        public final Cursor<OrderPrintout> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OrderPrintoutCursor(tx, cursor, boxStore);
        }
    }
}
