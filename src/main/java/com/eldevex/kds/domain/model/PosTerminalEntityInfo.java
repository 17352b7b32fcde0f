/*
 * Supplies ObjectBox with PosTerminal's metadata: entity name, id 12, a cursor factory, an id
 * getter and sixteen ordered properties, the first of which, databaseId, is the id. The getter
 * methods return these static constants, and the nested id getter turns the entity's remote id
 * into the long the store asks for. Static fields initialise in declaration order. __INSTANCE
 * therefore comes before the Property fields that pass it, and __ALL_PROPERTIES and __ID_PROPERTY
 * come after them.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$TerminalTypeConverter;
import app.kds.order.TerminalType;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class PosTerminalEntityInfo implements EntityInfo<PosTerminal> {

   public static final String __DB_NAME = "PosTerminal";

   public static final int __ENTITY_ID = 12;

   public static final String __ENTITY_NAME = "PosTerminal";

   public static final Class<PosTerminal> __ENTITY_CLASS = PosTerminal.class;

   /**
    * Returned by getCursorFactory, so ObjectBox creates PosTerminal cursors through this one
    * shared factory.
    */
   public static final CursorFactory<PosTerminal> __CURSOR_FACTORY = new PosTerminalCursor.PosTerminalCursorFactory();

   static final PosTerminalIdGetter __ID_GETTER = new PosTerminalIdGetter();

   public static final PosTerminalEntityInfo __INSTANCE = new PosTerminalEntityInfo();

   public static final Property<PosTerminal> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

   public static final Property<PosTerminal> uniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

   /**
    * Boxed Integer, so a terminal can have no numeric id stored, unlike the primitive master flag.
    */
   public static final Property<PosTerminal> terminalId = new Property<>(__INSTANCE, 2, 3, Integer.class, "terminalId");

   public static final Property<PosTerminal> appVersion = new Property<>(__INSTANCE, 3, 4, String.class, "appVersion");

   public static final Property<PosTerminal> createdAt = new Property<>(__INSTANCE, 4, 5, Date.class, "createdAt");

   public static final Property<PosTerminal> updatedAt = new Property<>(__INSTANCE, 5, 6, Date.class, "updatedAt");

   public static final Property<PosTerminal> lastEditDate = new Property<>(__INSTANCE, 6, 7, Date.class, "lastEditDate");

   /**
    * Boolean.TYPE maps to a primitive boolean column that cannot be null.
    */
   public static final Property<PosTerminal> master = new Property<>(__INSTANCE, 7, 8, Boolean.TYPE, "master");

   /**
    * The Java name is terminalType but the stored name is "type"; the String column is converted
    * to and from TerminalType by the enum converter.
    */
   public static final Property<PosTerminal> terminalType = new Property<>(__INSTANCE, 8, 9, String.class, "terminalType", false, "type", EnumConverters$TerminalTypeConverter.class, TerminalType.class);

   public static final Property<PosTerminal> terminalName = new Property<>(__INSTANCE, 9, 10, String.class, "terminalName");

   public static final Property<PosTerminal> lastImportDate = new Property<>(__INSTANCE, 10, 11, Date.class, "lastImportDate");

   public static final Property<PosTerminal> lastExportDate = new Property<>(__INSTANCE, 11, 12, Date.class, "lastExportDate");

   public static final Property<PosTerminal> ipAddress = new Property<>(__INSTANCE, 12, 13, String.class, "ipAddress");

   /**
    * The three discovery dates are separate Date columns, ordinals 13 to 15 with property ids 14
    * to 16.
    */
   public static final Property<PosTerminal> lastDiscoverySendDate = new Property<>(__INSTANCE, 13, 14, Date.class, "lastDiscoverySendDate");

   public static final Property<PosTerminal> lastDiscoveryReceiveDate = new Property<>(__INSTANCE, 14, 15, Date.class, "lastDiscoveryReceiveDate");

   public static final Property<PosTerminal> lastBroadcastDiscoveryDate = new Property<>(__INSTANCE, 15, 16, Date.class, "lastBroadcastDiscoveryDate");

   /**
    * Sixteen entries, each at its Property's ordinal, 0 to 15, with property ids running one
    * higher, 1 to 16.
    */
   public static final Property<PosTerminal>[] __ALL_PROPERTIES = new Property[]{databaseId, uniqueId, terminalId, appVersion, createdAt, updatedAt, lastEditDate, master, terminalType, terminalName, lastImportDate, lastExportDate, ipAddress, lastDiscoverySendDate, lastDiscoveryReceiveDate, lastBroadcastDiscoveryDate};

   public static final Property<PosTerminal> __ID_PROPERTY = databaseId;

   @Override
   public final Class<PosTerminal> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public final String getEntityName() {
      return "PosTerminal";
   }

   @Override
   public final CursorFactory<PosTerminal> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public final IdGetter<PosTerminal> getIdGetter() {
      return __ID_GETTER;
   }

   @Override
   public final Property<PosTerminal>[] getAllProperties() {
      return __ALL_PROPERTIES;
   }


   @Override

   public final Property<PosTerminal> getIdProperty() {

       return __ID_PROPERTY;

   }

   @Override
   public final String getDbName() {
      return "PosTerminal";
   }

   @Override
   public final int getEntityId() {
      // Mirrors __ENTITY_ID; the two change together.
      return 12;
   }

   public static final class PosTerminalIdGetter implements IdGetter {

      // Entities without an id yet report 0
      @Override
      public final long getId(Object ref) {
         // Unchecked cast, so passing anything but a PosTerminal throws ClassCastException.
         Long id = ((PosTerminal)ref).getRemoteId();
         return id != null?id.longValue():0L;
      }
   }
}
