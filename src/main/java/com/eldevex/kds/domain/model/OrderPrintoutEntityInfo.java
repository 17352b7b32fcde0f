/*
 * Gives ObjectBox the metadata for OrderPrintout: entity name and id, cursor factory, id getter,
 * five persisted properties and one to-one relation to StatusPreparation. The relation ties the
 * statusPreparationToOneId column to the entity's ToOne field through an anonymous getter. It
 * reads StatusPreparationEntityInfo.__INSTANCE, so initialising this class also initialises that
 * one. Static fields initialise in textual order, which is why __INSTANCE precedes every Property
 * and the relation follows the column it uses.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class OrderPrintoutEntityInfo implements EntityInfo<OrderPrintout> {

   public static final String __DB_NAME = "OrderPrintout";

   public static final int __ENTITY_ID = 19;

   public static final String __ENTITY_NAME = "OrderPrintout";

   public static final Class<OrderPrintout> __ENTITY_CLASS = OrderPrintout.class;

   public static final CursorFactory<OrderPrintout> __CURSOR_FACTORY = new OrderPrintoutCursor.Factory();

   static final OrderPrintoutEntityInfo.OrderPrintoutIdGetter __ID_GETTER = new OrderPrintoutEntityInfo.OrderPrintoutIdGetter();

   public static final OrderPrintoutEntityInfo __INSTANCE = new OrderPrintoutEntityInfo();

   public static final Property<OrderPrintout> databaseId = new Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");

   public static final Property<OrderPrintout> uniqueId = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");

   /**
    * Boolean.TYPE is primitive boolean, so this column has no null state.
    */
   public static final Property<OrderPrintout> printedSuccessful = new Property<>(__INSTANCE, 2, 3, Boolean.TYPE, "printedSuccessful");

   /**
    * Ordinal 3 but property id 5, while the relation column below has ordinal 4 and id 4; ordinals
    * follow array position, not id order.
    */
   public static final Property<OrderPrintout> createdAt = new Property<>(__INSTANCE, 3, 5, Date.class, "createdAt");

   /**
    * Primitive long holding the target StatusPreparation's id for the relation declared below.
    */
   public static final Property<OrderPrintout> statusPreparationToOneId = new Property<>(__INSTANCE, 4, 4, long.class, "statusPreparationToOneId", true);

   public static final Property<OrderPrintout>[] __ALL_PROPERTIES = new Property[]{databaseId, uniqueId, printedSuccessful, createdAt, statusPreparationToOneId};

   public static final Property<OrderPrintout> __ID_PROPERTY = databaseId;

   public static final RelationInfo<OrderPrintout, StatusPreparation> statusPreparationToOne = new RelationInfo(__INSTANCE, StatusPreparationEntityInfo.__INSTANCE, statusPreparationToOneId, new ToOneGetter() {
      @Override
      public final ToOne getToOne(Object entity) {
         // Unchecked cast; returns the entity's ToOne holder for this relation.
         return ((OrderPrintout)entity).getStatusPreparationToOne();
      }
   });

   @Override
   public final Class<OrderPrintout> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public final String getEntityName() {
      return "OrderPrintout";
   }

   @Override
   public final CursorFactory<OrderPrintout> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public final IdGetter<OrderPrintout> getIdGetter() {
      return __ID_GETTER;
   }

   @Override
   public final Property<OrderPrintout>[] getAllProperties() {
      return __ALL_PROPERTIES;
   }


   @Override

   public final Property<OrderPrintout> getIdProperty() {

       return __ID_PROPERTY;

   }

   @Override
   public final String getDbName() {
      return "OrderPrintout";
   }

   @Override
   public final int getEntityId() {
      // Same value as __ENTITY_ID; change both together.
      return 19;
   }

   public static final class OrderPrintoutIdGetter implements IdGetter {

      // Entities without an id yet report 0
      @Override
      public final long getId(Object ref) {
         Long id = ((OrderPrintout)ref).getRemoteId();
         return id != null?id.longValue():0L;
      }
   }
}
