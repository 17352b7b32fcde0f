/*
 * Registers the PointOfSale entity with ObjectBox: a singleton exposes the entity name, id 11, the
 * cursor factory, an id getter and five properties, with databaseId as the id property. Fields
 * initialise top to bottom, so __INSTANCE is built before the Property objects that reference it.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class PointOfSaleEntityInfo implements EntityInfo<PointOfSale> {

   public static final String __DB_NAME = "PointOfSale";

   public static final int __ENTITY_ID = 11;

   public static final String __ENTITY_NAME = "PointOfSale";

   public static final Class<PointOfSale> __ENTITY_CLASS = PointOfSale.class;

   /**
    * Shared factory that getCursorFactory hands back whenever ObjectBox asks for cursors for this
    * entity.
    */
   public static final CursorFactory<PointOfSale> __CURSOR_FACTORY = new PointOfSaleCursor.Factory();

   static final PointOfSaleIdGetter __ID_GETTER = new PointOfSaleIdGetter();

   public static final PointOfSaleEntityInfo __INSTANCE = new PointOfSaleEntityInfo();

   /**
    * Ordinal 0, property id 1; every property here has an id one higher than its ordinal.
    */
   public static final Property<PointOfSale> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

   public static final Property<PointOfSale> uniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

   public static final Property<PointOfSale> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

   /**
    * Boxed Boolean, so the flag may be null as well as true or false.
    */
   public static final Property<PointOfSale> deleted = new Property<>(__INSTANCE, 3, 4, Boolean.class, "deleted");

   public static final Property<PointOfSale> lastEditDate = new Property<>(__INSTANCE, 4, 5, Date.class, "lastEditDate");

   /**
    * The array index equals each Property's ordinal, 0 to 4.
    */
   public static final Property<PointOfSale>[] __ALL_PROPERTIES = new Property[]{databaseId, uniqueId, name, deleted, lastEditDate};

   public static final Property<PointOfSale> __ID_PROPERTY = databaseId;

   @Override
   public final Class<PointOfSale> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public final String getEntityName() {
      return "PointOfSale";
   }

   @Override
   public final CursorFactory<PointOfSale> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public final IdGetter<PointOfSale> getIdGetter() {
      return __ID_GETTER;
   }

   @Override
   public final Property<PointOfSale>[] getAllProperties() {
      return __ALL_PROPERTIES;
   }


   @Override

   public final Property<PointOfSale> getIdProperty() {

       return __ID_PROPERTY;

   }

   @Override
   public final String getDbName() {
      return "PointOfSale";
   }

   @Override
   public final int getEntityId() {
      // Returns the same value as __ENTITY_ID (11); change both together.
      return 11;
   }

   public static final class PointOfSaleIdGetter implements IdGetter {

      // Entities without an id yet report 0
      @Override
      public final long getId(Object ref) {
         // Unchecked cast, so any other type throws ClassCastException.
         Long id = ((PointOfSale)ref).getRemoteId();
         return id != null?id.longValue():0L;
      }
   }
}
