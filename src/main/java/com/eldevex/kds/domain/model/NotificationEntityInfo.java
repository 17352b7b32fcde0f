/*
 * Describes the Notification entity to ObjectBox through one shared instance that exposes its
 * name, entity id 10, cursor factory, id getter and ordered persisted properties. Static
 * initialisers run top to bottom, so __INSTANCE exists before any Property captures it. The
 * property array and id property are built only after the fields above them. The interface methods
 * hand back these constants, and the nested getter turns an entity's remote id into the long id
 * the store asks for.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$NotificationTypeConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class NotificationEntityInfo implements EntityInfo<Notification> {

   public static final String __DB_NAME = "Notification";

   public static final int __ENTITY_ID = 10;

   public static final String __ENTITY_NAME = "Notification";

   public static final Class<Notification> __ENTITY_CLASS = Notification.class;

   public static final CursorFactory<Notification> __CURSOR_FACTORY = new NotificationCursor.Factory();

   static final NotificationEntityInfo.NotificationIdGetter __ID_GETTER = new NotificationEntityInfo.NotificationIdGetter();

   /**
    * Keep above the Property fields: declared later, it would still be null when each Property
    * captured it.
    */
   public static final NotificationEntityInfo __INSTANCE = new NotificationEntityInfo();

   /**
    * Arguments are entity, ordinal, property id, Java type, name, an id flag and the stored name;
    * databaseId is the only property flagged as the id.
    */
   public static final Property<Notification> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

   public static final Property<Notification> uniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

   public static final Property<Notification> validFromDate = new Property<>(__INSTANCE, 2, 3, Date.class, "validFromDate");

   public static final Property<Notification> validToDate = new Property<>(__INSTANCE, 3, 4, Date.class, "validToDate");

   public static final Property<Notification> terminalUniqueId = new Property<>(__INSTANCE, 4, 5, String.class, "terminalUniqueId");

   public static final Property<Notification> employeeUniqueId = new Property<>(__INSTANCE, 5, 6, String.class, "employeeUniqueId");

   public static final Property<Notification> contextId = new Property<>(__INSTANCE, 6, 7, String.class, "contextId");

   /**
    * Kept as a String column and converted to and from NotificationType by the enum converter.
    */
   public static final Property<Notification> type = new Property<>(__INSTANCE, 7, 8, String.class, "type", false, "type", EnumConverters$NotificationTypeConverter.class, NotificationType.class);

   public static final Property<Notification> message = new Property<>(__INSTANCE, 8, 9, String.class, "message");

   public static final Property<Notification> published = new Property<>(__INSTANCE, 9, 10, Boolean.class, "published");

   /**
    * Ordinal 10 carries property id 12, so ordinals and property ids need not match; no property
    * here uses id 11.
    */
   public static final Property<Notification> createDate = new Property<>(__INSTANCE, 10, 12, Date.class, "createDate");

   public static final Property<Notification> lastEditDate = new Property<>(__INSTANCE, 11, 13, Date.class, "lastEditDate");

   public static final Property<Notification> lastDispatchedDate = new Property<>(__INSTANCE, 12, 14, Date.class, "lastDispatchedDate");

   /**
    * Each property sits at the index equal to its ordinal, 0 to 12, so a new property goes at the
    * end with the next ordinal to keep them aligned.
    */
   public static final Property<Notification>[] __ALL_PROPERTIES = new Property[]{databaseId, uniqueId, validFromDate, validToDate, terminalUniqueId, employeeUniqueId, contextId, type, message, published, createDate, lastEditDate, lastDispatchedDate};

   public static final Property<Notification> __ID_PROPERTY = databaseId;

   @Override
   public final Class<Notification> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public final String getEntityName() {
      return "Notification";
   }

   @Override
   public final CursorFactory<Notification> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public final IdGetter<Notification> getIdGetter() {
      return __ID_GETTER;
   }

   @Override
   public final Property<Notification>[] getAllProperties() {
      return __ALL_PROPERTIES;
   }


   @Override

   public final Property<Notification> getIdProperty() {

       return __ID_PROPERTY;

   }

   @Override
   public final String getDbName() {
      return "Notification";
   }

   @Override
   public final int getEntityId() {
      // Same value as __ENTITY_ID, repeated as a literal, so the two change together.
      return 10;
   }

   public static final class NotificationIdGetter implements IdGetter {

      // Entities without an id yet report 0
      @Override
      public final long getId(Object ref) {
         // The cast is unchecked, so any argument that is not a Notification throws
         // ClassCastException.
         Long id = ((Notification)ref).getRemoteId();
         return id != null?id.longValue():0L;
      }
   }
}
