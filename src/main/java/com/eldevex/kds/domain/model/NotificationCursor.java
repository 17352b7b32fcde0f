/*
 * Writes a Notification to ObjectBox in three native calls within one put. The first carries the
 * four id strings; the second carries the type, message, window dates, create date and published
 * flag; the last carries the edit and dispatch dates together with the database id. Each nullable
 * value goes in under property id 0 when it is null, dates go in as epoch milliseconds, and the
 * type enum goes through typeConverter as a string. The id returned by the last call is written
 * back to the entity. getId maps a missing id to 0, and the Factory builds the cursor for a
 * transaction.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$NotificationTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.Date;

// Database cursor for the Notification entity - used to put it into the database.
public final class NotificationCursor extends Cursor<Notification> {
  private final static NotificationEntityInfo.NotificationIdGetter ID_GETTER = NotificationEntityInfo.__ID_GETTER;
  private final static int __ID_uniqueId =NotificationEntityInfo.uniqueId.id;
  private final static int __ID_validFromDate =NotificationEntityInfo.validFromDate.id;
  private final static int __ID_validToDate =NotificationEntityInfo.validToDate.id;
  private final static int __ID_terminalUniqueId =NotificationEntityInfo.terminalUniqueId.id;
  private final static int __ID_employeeUniqueId =NotificationEntityInfo.employeeUniqueId.id;
  private final static int __ID_contextId =NotificationEntityInfo.contextId.id;
  private final static int __ID_type =NotificationEntityInfo.type.id;
  private final static int __ID_message =NotificationEntityInfo.message.id;
  private final static int __ID_published =NotificationEntityInfo.published.id;
  private final static int __ID_createDate =NotificationEntityInfo.createDate.id;
  private final static int __ID_lastEditDate =NotificationEntityInfo.lastEditDate.id;
  private final static int __ID_lastDispatchedDate =NotificationEntityInfo.lastDispatchedDate.id;
    /**
     * Each cursor has its own converter, used only for the type property in put.
     */
    public final EnumConverters$NotificationTypeConverter typeConverter=new EnumConverters$NotificationTypeConverter();

    public NotificationCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, NotificationEntityInfo.__INSTANCE, boxStore);
  }

@Override
public final long getId(Notification entity) {
        ID_GETTER.getClass();Long databaseId =entity.getRemoteId();
    // A null remote id is reported as 0, the id of an object that is not yet stored.
    return databaseId !=null?databaseId :0;
}

    // Properties are written in several batches; only the last call assigns the id.
    @Override
public final long put(final Notification entity) {
        final String uniqueId=entity.getUniqueId();
        final int __id1=uniqueId!=null?__ID_uniqueId:0;
        final String terminalUniqueId=entity.getTerminalUniqueId( );
        final int __id3=terminalUniqueId!=null?__ID_terminalUniqueId:0;

            final String employeeUniqueId=entity.getEmployeeUniqueId( );
        final int __id4=employeeUniqueId!=null?__ID_employeeUniqueId:0;
        final String contextId=entity.getContextId();
        final int __id5=contextId!=null?__ID_contextId:0;
        // The first batch carries only the four strings; it passes 0L as the id, because the real
        // id goes only with the last call.
        Cursor.collect400000(cursor, 0L, 1, __id1, uniqueId, __id3, terminalUniqueId, __id4, employeeUniqueId, __id5, contextId);

                    final NotificationType type=entity.getType();
                    final int __id2=type!=null?__ID_type:0;
                    final String message=entity.getMessage();
                    final int __id6=message!=null?__ID_message:0;
                    final Date validFromDate=entity.getValidFromDate();
                    final int __id7=validFromDate!=null?__ID_validFromDate:0;
                    final Date validToDate=entity.getValidToDate();
                    final int __id8=validToDate!=null?__ID_validToDate:0;
                    final Date createDate=entity.getCreateDate();
                    final int __id9=createDate!=null?__ID_createDate:0;
                    final Boolean published=entity.getPublished();
                    final int __id10=published!=null?__ID_published:0;
                    // The converter is called only when type is non-null; otherwise null is sent
                    // under id 0.
                    final String type1=__id2 !=0?typeConverter.convertToDatabaseValue(type):null;
                    final long validFromDate1=__id7!=0?validFromDate.getTime():0;
        final long validToDate1=__id8!=0?validToDate.getTime():0;
        final long createDate1=__id9!=0?createDate.getTime():0;
                    // The __id10 check comes first, so a null Boolean is never unboxed. A null
                    // flag writes nothing under id 0, false writes 0 and true writes 1.
                    final int published1=(__id10!=0 && (published))?1:0;
          // The middle batch also passes 0L as the id; its two unused string slots are filled with
          // 0 and null.
          Cursor.collect313311(cursor, 0L, 0, __id2, type1, __id6, message, 0, null, 0, null, __id7, validFromDate1, __id8, validToDate1, __id9, createDate1, __id10, published1, 0,0,  0,0,  0,0.0F,  0,0.0);
          final Long databaseId=entity.getRemoteId();
                    final Date lastEditDate=entity.getLastEditDate();
                    final int __id11=lastEditDate!=null?__ID_lastEditDate:0;
                    final Date lastDispatchedDate=entity.getLastDispatchedDate();
                    final int __id12=lastDispatchedDate!=null?__ID_lastDispatchedDate:0;
                    final long databaseId1 =databaseId !=null?databaseId:0;
                    final long lastEditDate1=__id11!=0?lastEditDate.getTime():0;
                    final long lastDispatchedDate1=__id12!=0?lastDispatchedDate.getTime():0;
        // The last batch carries the real id, or 0 for a new notification so the store assigns
        // one; its return value is the final id.
        final long newId = Cursor.collect004000(cursor, databaseId1, 2, __id11, lastEditDate1, __id12, lastDispatchedDate1, 0,0, 0,0);
      // Storing the id on the entity makes the next put of the same object an update.
      entity.setRemoteId(newId);
        return newId;
    }
    
    public static final class Factory implements CursorFactory<Notification> {
        @Override
        public final Cursor<Notification> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NotificationCursor(tx, cursor, boxStore);
        }
    }
}
