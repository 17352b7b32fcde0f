/*
 * Assembles the ObjectBox schema for twenty entities and hands it to a BoxStoreBuilder. getModel
 * creates one ModelBuilder and records the last entity, index and relation pairs. It then passes
 * that builder to each buildEntity method in turn. Each method opens an entity and gives its
 * number, uid, lastPropertyId pair and flags. It declares the properties with their own number and
 * uid pairs, then closes the entity with entityDone. builder() feeds the finished bytes into a new
 * BoxStoreBuilder and registers one EntityInfo instance per entity; several number and uid
 * literals are repeated elsewhere in the file and have to be edited in every place at once.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.model.device.PrinterEntityInfo;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;

/**
 * Builds the ObjectBox model for the application entities.
 */
public final class ObjectBoxModelBuilder {

    /**
     * In every entity method the pair passed to entityBuilder.lastPropertyId repeats the uid and number of the
     * property with the largest number, not the one declared last. Here that is category (8),
     * declared third. Each such uid literal appears twice, and the two copies have to change
     * together.
     */
    private static void buildEntityApplication(ModelBuilder modelBuilder) {
        // modelBuilder.entity starts the record that every later call on entityBuilder fills, up
        // to entityDone at the end of the method; no relation property elsewhere in this file
        // names Application as its target.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Application");
        // Application has entity number 1. The twenty entities use numbers 1 to 20 with no gaps,
        // but not in the alphabetical order of the methods: Printer is 18, OrderPrintout 19 and
        // Item 20.
        entityBuilder.id(1, 3738990270547085151L);
        // The eight properties here use each number from 1 to 8 once, so the largest number and
        // the property count happen to agree; in Bill, Notification and others they do not.
        entityBuilder.lastPropertyId(8, 4159934797658088158L);
        // All twenty entity methods pass this same EntityFlags constant, and none of them combines
        // it with another flag.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // One PropertyBuilder variable is reused. Each entityBuilder.property call replaces it,
        // and the id, indexId, secondaryName and flags calls that follow apply to the property
        // started most recently.
        ModelBuilder.PropertyBuilder propertyBuilder;

        // Every entity declares databaseId with type 6 followed by flags(3), and numbers it 1 wherever
        // it is declared.
        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        // A property's number and uid are given together in one id call. Numbers restart at 1 in
        // every entity, so the same number means different properties in different entities.
        propertyBuilder.id(1, 4619546775089827745L);
        // The value 3 appears only on databaseId properties; every other flags call in this file
        // passes 2, 1544 or 2080.
        propertyBuilder.flags(3);

        // This uniqueId takes only a property pair, with no indexId and no flags. The uniqueIds of
        // Bill, BillLine, OrderPrintout, PosTerminal and StatusPreparation each add an index pair.
        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 4614687900428200284L);

        // The second and third arguments are null for every property whose type is not 11; only
        // the four type-11 properties in the model fill both with names.
        propertyBuilder = entityBuilder.property("category", null, null, 9);
        propertyBuilder.id(8, 4159934797658088158L);
        // In this entity flags(2) goes on category, provider and settings, three of its five
        // type-9 properties; uniqueId and name get none.
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("provider", null, null, 9);
        propertyBuilder.id(3, 5066783634374915469L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("name", null, null, 9);
        propertyBuilder.id(4, 3010968431036400676L);

        propertyBuilder = entityBuilder.property("settings", null, null, 9);
        propertyBuilder.id(5, 7060441785267057653L);
        propertyBuilder.flags(2);

        // Type 10 goes on every property in this file whose name ends in Date or At, and also on
        // date and the three dateStatus properties of BillLine.
        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(6, 2080423331982564141L);

        // deleted is type 1 in every entity that has one. Here it takes no flags call, as in
        // Employee, KDSDirection and Printer, while Direction and PointOfSale add flags(2).
        propertyBuilder = entityBuilder.property("deleted", null, null, 1);
        propertyBuilder.id(7, 7388136076198528003L);

        // entityDone closes the Application record. getModel calls the next buildEntity method
        // only after this one returns, so each entity is closed before the next begins.
        entityBuilder.entityDone();
    }

    /**
     * The property numbers here run out of declaration order (26, 32, 31, 30, then 8) and skip 7,
     * 16, 25 and 29. The lastPropertyId pair tracks the largest number, 32 on estimatedDeliveryAt, not the
     * count of properties.
     */
    private static void buildEntityBill(ModelBuilder modelBuilder) {
        // Bill is entity 2. Its name is the target string of BillLine's billToOneId, so renaming
        // it here means changing that string too.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Bill");
        entityBuilder.id(2, 7058190975774383296L);
        entityBuilder.lastPropertyId(32, 6405919182587269319L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 2250568519449062790L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 5966039618475509226L);
        // The 1 here is the index pair, counted apart from the property pair 2 on the line above;
        // one property can carry both.
        propertyBuilder.indexId(1, 8748415989888024793L);
        // Each uniqueId that takes an indexId pair also gets flags 2080. The type-11 properties in
        // BillLine, BroadcastInfoTerminal and OrderPrintout get 1544 instead.
        propertyBuilder.flags(2080);

        // billNumber is declared as type 9, a string, while Bill's countable fields such as
        // activeOrderNumber use type 5.
        propertyBuilder = entityBuilder.property("billNumber", null, null, 9);
        propertyBuilder.id(3, 2288051099358000494L);

        propertyBuilder = entityBuilder.property("comment", null, null, 9);
        propertyBuilder.id(4, 3546431553826143007L);

        propertyBuilder = entityBuilder.property("openDate", null, null, 10);
        propertyBuilder.id(5, 1161513585239630235L);

        propertyBuilder = entityBuilder.property("closeDate", null, null, 10);
        propertyBuilder.id(6, 6389591342538007104L);

        propertyBuilder = entityBuilder.property("estimatedPreparationAt", null, null, 10);
        propertyBuilder.id(26, 9095683005732983749L);

        // This uid is the second copy of the one passed to lastPropertyId at the top of the
        // method. If a later property takes a number above 32, that call has to move to the new
        // largest pair.
        propertyBuilder = entityBuilder.property("estimatedDeliveryAt", null, null, 10);
        propertyBuilder.id(32, 6405919182587269319L);

        propertyBuilder = entityBuilder.property("acceptedExecutionAt", null, null, 10);
        propertyBuilder.id(31, 600620991368365563L);

        propertyBuilder = entityBuilder.property("requestedPreparationAt", null, null, 10);
        // name the property was stored under before
        propertyBuilder.secondaryName("requestedPickupAt");
        // requestedPreparationAt keeps number 30 and its uid while also carrying the older name
        // requestedPickupAt, so the two names share one pair.
        propertyBuilder.id(30, 8098151551902109668L);

        // lastEditDate carries 8, filling the number between closeDate's 6 and
        // statusLastEditDate's 9, while the four time fields above it took 26 to 32.
        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(8, 81902783666137824L);

        propertyBuilder = entityBuilder.property("statusLastEditDate", null, null, 10);
        propertyBuilder.id(9, 601784995371500216L);

        propertyBuilder = entityBuilder.property("tableName", null, null, 9);
        propertyBuilder.id(10, 3880812632986786771L);

        propertyBuilder = entityBuilder.property("pointOfSaleUniqueId", null, null, 9);
        propertyBuilder.id(11, 1853870985487294108L);

        propertyBuilder = entityBuilder.property("status", null, null, 9);
        propertyBuilder.id(12, 5700886554992105484L);
        // status, activeOrderNumber, actualCourse and billType all take flags(2), covering both
        // type-9 and type-5 properties, so this flag is not tied to one type.
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("activeOrderNumber", null, null, 5);
        propertyBuilder.id(13, 1652182826192880251L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("actualCourse", null, null, 5);
        propertyBuilder.id(14, 7393652983910289938L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("billType", null, null, 9);
        propertyBuilder.id(15, 5692318570564855616L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("movedToClosedBills", null, null, 1);
        // movedToClosedBills is declared first of Bill's three type-1 properties, yet it carries
        // 24, after allBillLineClosed (17) and reopenByUser (18).
        propertyBuilder.id(24, 2792767469911453296L);

        propertyBuilder = entityBuilder.property("allBillLineClosed", null, null, 1);
        propertyBuilder.id(17, 9121231286819305719L);

        propertyBuilder = entityBuilder.property("reopenByUser", null, null, 1);
        propertyBuilder.id(18, 6391933719555417500L);

        propertyBuilder = entityBuilder.property("firstImportAt", null, null, 10);
        // firstImportAt sits between reopenByUser and waiterName in declaration order but carries
        // 23; the four waiter and client fields that follow take 19 to 22.
        propertyBuilder.id(23, 6967803448440193064L);

        propertyBuilder = entityBuilder.property("waiterName", null, null, 9);
        propertyBuilder.id(19, 2372654781123723912L);

        propertyBuilder = entityBuilder.property("waiterUniqueId", null, null, 9);
        propertyBuilder.id(20, 1876666386538983560L);

        propertyBuilder = entityBuilder.property("deliveryWaiterName", null, null, 9);
        propertyBuilder.id(21, 6274895417203845535L);

        propertyBuilder = entityBuilder.property("billClient", null, null, 9);
        propertyBuilder.id(22, 997824194704348517L);

        propertyBuilder = entityBuilder.property("deliveryAddress", null, null, 9);
        // deliveryAddress (28) is declared before roomNumber (27), the last property of Bill.
        propertyBuilder.id(28, 3064028756691382394L);

        propertyBuilder = entityBuilder.property("roomNumber", null, null, 9);
        propertyBuilder.id(27, 1232507194497189696L);

        // Bill declares 28 properties; adding the four unused numbers gives 32, the value in
        // lastPropertyId.
        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair repeats firstImportAt's number, 25. The two properties declared after it carry 23
     * and 24, so declaration order does not decide which pair goes on e.
     */
    private static void buildEntityBillLine(ModelBuilder modelBuilder) {
        // BillLine is entity 3. It holds two of the model's four type-11 properties, whose targets
        // are the StatusPreparation and Bill entities.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BillLine");
        entityBuilder.id(3, 3157323180528493128L);
        entityBuilder.lastPropertyId(25, 3952837289564705009L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 1571393737547894996L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 8521506296722230567L);
        // The index pair 9 is larger than the 2 and 3 given to the two type-11 properties below,
        // even though uniqueId is declared first, so index numbers do not follow declaration order
        // either.
        propertyBuilder.indexId(9, 5972582729669008483L);
        propertyBuilder.flags(2080);

        propertyBuilder = entityBuilder.property("name", null, null, 9);
        propertyBuilder.id(3, 5610900678090898363L);

        // amount is the only type-8 property in the model, and it takes flags(2).
        propertyBuilder = entityBuilder.property("amount", null, null, 8);
        propertyBuilder.id(4, 424869465499785310L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("createdAt", null, null, 10);
        propertyBuilder.id(5, 5830604250824182953L);

        // course, orderNumber and seat are type 5 here. StatusPreparation declares its own
        // orderNumber as type 9, so the same name does not mean the same type across entities.
        propertyBuilder = entityBuilder.property("course", null, null, 5);
        propertyBuilder.id(6, 7859135644848422927L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("orderNumber", null, null, 5);
        propertyBuilder.id(7, 7739933562698807810L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("billLineType", null, null, 9);
        propertyBuilder.id(8, 1525276879929672655L);
        propertyBuilder.flags(2);

        // storno, included and cookClose are type 1 and take no flags.
        propertyBuilder = entityBuilder.property("storno", null, null, 1);
        propertyBuilder.id(9, 2158731887873305335L);

        propertyBuilder = entityBuilder.property("included", null, null, 1);
        propertyBuilder.id(10, 2098876998971201115L);

        propertyBuilder = entityBuilder.property("billLineProductName", null, null, 9);
        propertyBuilder.id(11, 630829360614622220L);

        // parentBillLineUniqueId is a plain type-9 property with null second and third arguments,
        // unlike the two type-11 properties at the end of this method.
        propertyBuilder = entityBuilder.property("parentBillLineUniqueId", null, null, 9);
        propertyBuilder.id(12, 4604867600330524610L);

        propertyBuilder = entityBuilder.property("parentBillLineName", null, null, 9);
        propertyBuilder.id(13, 4680345508138306901L);

        propertyBuilder = entityBuilder.property("variantName", null, null, 9);
        propertyBuilder.id(14, 2804967070090474616L);

        propertyBuilder = entityBuilder.property("comment", null, null, 9);
        propertyBuilder.id(15, 1833909108841167491L);

        propertyBuilder = entityBuilder.property("dateStatusInLine", null, null, 10);
        propertyBuilder.id(16, 3288218989514515959L);

        propertyBuilder = entityBuilder.property("dateStatusInProgress", null, null, 10);
        propertyBuilder.id(17, 7153206010340260409L);

        propertyBuilder = entityBuilder.property("dateStatusSpend", null, null, 10);
        propertyBuilder.id(18, 4723730836207170786L);

        propertyBuilder = entityBuilder.property("seat", null, null, 5);
        propertyBuilder.id(19, 1091486079593021247L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("directionName", null, null, 9);
        propertyBuilder.id(20, 3366282509538305577L);

        // directionName and directionUniqueId are plain strings; no type-11 property in the model
        // names Direction as its target.
        propertyBuilder = entityBuilder.property("directionUniqueId", null, null, 9);
        propertyBuilder.id(21, 3308739528394316494L);

        propertyBuilder = entityBuilder.property("cookClose", null, null, 1);
        propertyBuilder.id(22, 4842626227808615145L);

        propertyBuilder = entityBuilder.property("firstImportAt", null, null, 10);
        propertyBuilder.id(25, 3952837289564705009L);

        // The second argument has to match the name given to modelBuilder.entity in
        // buildEntityStatusPreparation; OrderPrintout repeats the same three strings, so renaming
        // that entity touches both places.
        propertyBuilder = entityBuilder.property("statusPreparationToOneId", "StatusPreparation", "statusPreparationToOne", 11);
        propertyBuilder.id(23, 1673340790766022761L);
        // Each type-11 property gets an index pair besides its property pair. All four type-11
        // properties in the file take flags 1544.
        propertyBuilder.indexId(2, 5911039591585287193L);
        propertyBuilder.flags(1544);

        // billToOneId targets the entity built by buildEntityBill. It takes property number 24 and
        // index number 3.
        propertyBuilder = entityBuilder.property("billToOneId", "Bill", "billToOne", 11);
        propertyBuilder.id(24, 6061247352178972081L);
        propertyBuilder.indexId(3, 6659676437798267517L);
        propertyBuilder.flags(1544);

        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair repeats createDate's number, 5, which is the last and largest here.
     */
    private static void buildEntityBroadcastInfo(ModelBuilder modelBuilder) {
        // BroadcastInfo is entity 4. BroadcastInfoTerminal's type-11 property names it, so the
        // string here and that target string change together.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BroadcastInfo");
        entityBuilder.id(4, 7468480573832718612L);
        entityBuilder.lastPropertyId(5, 6982259204883008819L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 4130677454862442433L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        // As in Application, this uniqueId takes only a property pair, with no index and no flags.
        propertyBuilder.id(2, 7029875089844040260L);

        propertyBuilder = entityBuilder.property("sourceType", null, null, 9);
        // sourceType is the only property in this entity with flags(2).
        propertyBuilder.id(3, 8624854630065749453L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("sourceUniqueId", null, null, 9);
        propertyBuilder.id(4, 7604253978124174773L);

        propertyBuilder = entityBuilder.property("createDate", null, null, 10);
        propertyBuilder.id(5, 6982259204883008819L);

        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair repeats broadcastInfoToOneId's number, 5. That property points at the
     * "BroadcastInfo" entity by name.
     */
    private static void buildEntityBroadcastInfoTerminal(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BroadcastInfoTerminal");
        // Entity 5 has no property named uniqueId; its first string property is terminalUniqueId.
        entityBuilder.id(5, 2867983786435641111L);
        entityBuilder.lastPropertyId(5, 6897589795392312115L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 7028649745241998281L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("terminalUniqueId", null, null, 9);
        propertyBuilder.id(2, 9136572480235519460L);

        propertyBuilder = entityBuilder.property("terminalName", null, null, 9);
        propertyBuilder.id(3, 1926950404401946667L);

        propertyBuilder = entityBuilder.property("exportDate", null, null, 10);
        // exportDate is type 10, like the other time fields of the model.
        propertyBuilder.id(4, 4488237427250142257L);

        // The type-11 property is both the last declared and the largest number, 5. Its index pair
        // 4 sits between BillLine's 3 and PosTerminal's 5.
        propertyBuilder = entityBuilder.property("broadcastInfoToOneId", "BroadcastInfo", "broadcastInfoToOne", 11);
        propertyBuilder.id(5, 6897589795392312115L);
        propertyBuilder.indexId(4, 1611373451507653081L);
        propertyBuilder.flags(1544);

        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair repeats lastEditDate's number, 6.
     */
    private static void buildEntityDirection(ModelBuilder modelBuilder) {
        // Direction is entity 6, separate from KDSDirection, which is entity 9.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Direction");
        entityBuilder.id(6, 7353648152272693024L);
        entityBuilder.lastPropertyId(6, 253249433558381127L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 8380374038787207899L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 4903009585219857085L);

        // kdsDirectionLinkId is a plain type-9 property; no type-11 property in this model targets
        // KDSDirection.
        propertyBuilder = entityBuilder.property("kdsDirectionLinkId", null, null, 9);
        propertyBuilder.id(3, 9134632284078623417L);

        propertyBuilder = entityBuilder.property("name", null, null, 9);
        propertyBuilder.id(4, 5914079435562434949L);

        propertyBuilder = entityBuilder.property("deleted", null, null, 1);
        propertyBuilder.id(5, 3067355840794683352L);
        // Here deleted takes flags(2), as it does in PointOfSale and unlike the other four
        // entities with a deleted property.
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(6, 253249433558381127L);

        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair repeats imageUrl's number, 11.
     */
    private static void buildEntityEmployee(ModelBuilder modelBuilder) {
        // Employee is entity 7. Its eleven properties run 1 to 11 in declaration order, and no
        // property but databaseId gets a flags call.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Employee");
        entityBuilder.id(7, 2935522023759778822L);
        entityBuilder.lastPropertyId(11, 8504938064282529051L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 6253788075163709741L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 3499880820369829474L);

        propertyBuilder = entityBuilder.property("name", null, null, 9);
        propertyBuilder.id(3, 695046984022807689L);

        propertyBuilder = entityBuilder.property("surname", null, null, 9);
        propertyBuilder.id(4, 5774083222446621432L);

        propertyBuilder = entityBuilder.property("hired", null, null, 1);
        propertyBuilder.id(5, 5533634803115009716L);

        propertyBuilder = entityBuilder.property("checkedIn", null, null, 1);
        propertyBuilder.id(6, 7739518833121861873L);

        propertyBuilder = entityBuilder.property("alias", null, null, 9);
        propertyBuilder.id(7, 1428706789505779376L);

        propertyBuilder = entityBuilder.property("deleted", null, null, 1);
        propertyBuilder.id(8, 2201567574635959070L);

        propertyBuilder = entityBuilder.property("color", null, null, 9);
        propertyBuilder.id(9, 4662110644823594378L);

        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(10, 843194919943262982L);

        propertyBuilder = entityBuilder.property("imageUrl", null, null, 9);
        // imageUrl is last both in order and in number. A new property after it takes a number
        // above 11, and the lastPropertyId pair then moves to that property.
        propertyBuilder.id(11, 8504938064282529051L);

        entityBuilder.entityDone();
    }

    /**
     * databaseId is declared third here but still numbered 1. appVersion is declared seventh, yet
     * its 12 is the largest number, so the lastPropertyId pair repeats it.
     */
    private static void buildEntityEmployeeActivity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EmployeeActivity");
        // EmployeeActivity is entity 8.
        entityBuilder.id(8, 7281304492704764100L);
        entityBuilder.lastPropertyId(12, 1727064633109766552L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        // This entity opens with uniqueId (2) and date (3) rather than databaseId. The number, not
        // the position, is what ties databaseId to 1.
        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 3552882533840934796L);

        propertyBuilder = entityBuilder.property("date", null, null, 10);
        propertyBuilder.id(3, 1113391881405481936L);

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 4717886867312139799L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("employeeUniqueId", null, null, 9);
        propertyBuilder.id(4, 2323696350301437807L);

        propertyBuilder = entityBuilder.property("employeeName", null, null, 9);
        propertyBuilder.id(5, 2075494486561954692L);

        propertyBuilder = entityBuilder.property("context", null, null, 9);
        propertyBuilder.id(6, 751715124520840594L);

        propertyBuilder = entityBuilder.property("appVersion", null, null, 9);
        // appVersion (12) is declared before type (7). The numbers 7 to 11 of the remaining
        // properties then run in order.
        propertyBuilder.id(12, 1727064633109766552L);

        propertyBuilder = entityBuilder.property("type", null, null, 9);
        propertyBuilder.id(7, 4170937286995131175L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("description", null, null, 9);
        propertyBuilder.id(8, 3873703308614941568L);

        propertyBuilder = entityBuilder.property("parameters", null, null, 9);
        propertyBuilder.id(9, 1275498749678254370L);
        // parameters takes flags(2) here, as the property of the same name does in Printer.
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("terminalUniqueId", null, null, 9);
        propertyBuilder.id(10, 4464935537841833632L);

        propertyBuilder = entityBuilder.property("terminalCode", null, null, 9);
        // name the property was stored under before
        propertyBuilder.secondaryName("terminalName");
        // terminalCode keeps number 11 and its uid under both names. PosTerminal and
        // BroadcastInfoTerminal still use terminalName as their own property name.
        propertyBuilder.id(11, 8291334882154727213L);

        entityBuilder.entityDone();
    }

    /**
     * Item carries entity number 20, the largest in the model, which is why getModel repeats this
     * entity pair. Its lastPropertyId pair repeats lastEditDate's number, 5.
     */
    private static void buildEntityItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Item");
        // If an entity with a number above 20 is added, getModel's lastEntityId pair has to move
        // off this pair to the new one.
        entityBuilder.id(20, 5382726132174902965L);
        entityBuilder.lastPropertyId(5, 6930496641313300228L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 8451784495444256964L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 2293257419928162890L);

        propertyBuilder = entityBuilder.property("name", null, null, 9);
        propertyBuilder.id(3, 123745937594952927L);

        propertyBuilder = entityBuilder.property("weightedType", null, null, 9);
        propertyBuilder.id(4, 4999484870963416404L);
        // weightedType is the only property in this entity with flags(2).
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(5, 6930496641313300228L);

        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair repeats deleted's number, 8.
     */
    private static void buildEntityKDSDirection(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("KDSDirection");
        // KDSDirection is entity 9, and its eight properties run 1 to 8 in declaration order.
        entityBuilder.id(9, 5889855957251358568L);
        entityBuilder.lastPropertyId(8, 5771722108898585088L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 119872847537104694L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 2636131816189047682L);

        propertyBuilder = entityBuilder.property("name", null, null, 9);
        propertyBuilder.id(3, 3257221741089753206L);

        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(4, 6847633558761749370L);

        propertyBuilder = entityBuilder.property("directionUid", null, null, 9);
        propertyBuilder.id(5, 2254839463196293285L);

        propertyBuilder = entityBuilder.property("printOrderNumber", null, null, 1);
        // printOrderNumber and trackStatusPreparation are declared with type 1. The declared type,
        // not the name, says what each property holds.
        propertyBuilder.id(6, 2750416354767764923L);

        propertyBuilder = entityBuilder.property("trackStatusPreparation", null, null, 1);
        propertyBuilder.id(7, 1764633545965761989L);

        propertyBuilder = entityBuilder.property("deleted", null, null, 1);
        propertyBuilder.id(8, 5771722108898585088L);

        entityBuilder.entityDone();
    }

    /**
     * The property numbers skip 11. The lastPropertyId pair repeats lastDispatchedDate's number, 14.
     */
    private static void buildEntityNotification(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Notification");
        // Notification is entity 10.
        entityBuilder.id(10, 6674618982870470937L);
        entityBuilder.lastPropertyId(14, 7349572777314008682L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 6179818194193903414L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 601344283879042620L);

        propertyBuilder = entityBuilder.property("validFromDate", null, null, 10);
        propertyBuilder.id(3, 4118914465536517270L);

        propertyBuilder = entityBuilder.property("validToDate", null, null, 10);
        propertyBuilder.id(4, 1741652980508884906L);

        propertyBuilder = entityBuilder.property("terminalUniqueId", null, null, 9);
        propertyBuilder.id(5, 1939424643468922889L);

        propertyBuilder = entityBuilder.property("employeeUniqueId", null, null, 9);
        propertyBuilder.id(6, 6919916389697656156L);

        propertyBuilder = entityBuilder.property("contextId", null, null, 9);
        propertyBuilder.id(7, 2381344840702994223L);

        propertyBuilder = entityBuilder.property("type", null, null, 9);
        propertyBuilder.id(8, 5589787396983924432L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("message", null, null, 9);
        propertyBuilder.id(9, 7692510019712947068L);

        propertyBuilder = entityBuilder.property("published", null, null, 1);
        propertyBuilder.id(10, 639621220044680505L);
        // published is one of three type-1 properties in the model with flags(2); the other two
        // are deleted in Direction and PointOfSale.
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("createDate", null, null, 10);
        // createDate takes 12, skipping the unused 11. The last three properties are numbered 12
        // to 14 in order.
        propertyBuilder.id(12, 2721466000563925830L);

        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(13, 731619522987911114L);

        propertyBuilder = entityBuilder.property("lastDispatchedDate", null, null, 10);
        propertyBuilder.id(14, 7349572777314008682L);

        entityBuilder.entityDone();
    }

    /**
     * createdAt is numbered 5 and declared before statusPreparationToOneId, which is numbered 4;
     * the lastPropertyId pair follows 5. The indexId pair on statusPreparationToOneId, numbered 11, is the one
     * getModel stores as lastIndexId.
     */
    private static void buildEntityOrderPrintout(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OrderPrintout");
        // OrderPrintout is entity 19, yet getModel builds it between Notification (10) and
        // PointOfSale (11) because the calls follow alphabetical order.
        entityBuilder.id(19, 3546373263101305301L);
        entityBuilder.lastPropertyId(5, 6807580678547996574L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 2390524623481571044L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 6084762772423874939L);
        // uniqueId's index pair is 10, one below the 11 on the type-11 property of this entity.
        propertyBuilder.indexId(10, 6807050741564953576L);
        propertyBuilder.flags(2080);

        propertyBuilder = entityBuilder.property("printedSuccessful", null, null, 1);
        propertyBuilder.id(3, 3341022901038469428L);

        propertyBuilder = entityBuilder.property("createdAt", null, null, 10);
        propertyBuilder.id(5, 6807580678547996574L);

        // With this property and BillLine's, the name StatusPreparation appears three times in the
        // file, counting that entity's own entity call.
        propertyBuilder = entityBuilder.property("statusPreparationToOneId", "StatusPreparation", "statusPreparationToOne", 11);
        propertyBuilder.id(4, 7280346588973000825L);
        propertyBuilder.indexId(11, 4047025982146079255L);
        propertyBuilder.flags(1544);

        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair repeats lastEditDate's number, 5.
     */
    private static void buildEntityPointOfSale(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PointOfSale");
        // PointOfSale is entity 11. Bill stores pointOfSaleUniqueId as a plain type-9 property,
        // not as a type-11 property targeting this entity.
        entityBuilder.id(11, 1260728841924463388L);
        entityBuilder.lastPropertyId(5, 217548446212487562L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 3166789328559948726L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 2346472116746740496L);

        propertyBuilder = entityBuilder.property("name", null, null, 9);
        propertyBuilder.id(3, 3942077824523029324L);

        propertyBuilder = entityBuilder.property("deleted", null, null, 1);
        propertyBuilder.id(4, 6965918635835219396L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(5, 217548446212487562L);

        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair repeats lastBroadcastDiscoveryDate's number, 16. The properties here run 1 to 16
     * with no gaps.
     */
    private static void buildEntityPosTerminal(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PosTerminal");
        // PosTerminal is entity 12.
        entityBuilder.id(12, 871233231666524337L);
        entityBuilder.lastPropertyId(16, 315013455335783758L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 2064120558797440278L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 2156780279963057190L);
        // Index pair 5 is on this uniqueId, between BroadcastInfoTerminal's 4 and
        // StatusPreparation's 7.
        propertyBuilder.indexId(5, 6430919168758081523L);
        propertyBuilder.flags(2080);

        propertyBuilder = entityBuilder.property("terminalId", null, null, 5);
        // terminalId is type 5 with flags(2), a separate property from the type-9 uniqueId above
        // it.
        propertyBuilder.id(3, 4596472691100264593L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("appVersion", null, null, 9);
        propertyBuilder.id(4, 47585587543891202L);

        propertyBuilder = entityBuilder.property("createdAt", null, null, 10);
        propertyBuilder.id(5, 7670282268809855393L);

        propertyBuilder = entityBuilder.property("updatedAt", null, null, 10);
        propertyBuilder.id(6, 3481703268763663832L);

        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(7, 4745767788011951802L);

        propertyBuilder = entityBuilder.property("master", null, null, 1);
        propertyBuilder.id(8, 3711291093607636847L);

        propertyBuilder = entityBuilder.property("type", null, null, 9);
        // name the property was stored under before
        propertyBuilder.secondaryName("terminalType");
        // The number 9, its uid and flags(2) stay with this property under either of its two
        // names.
        propertyBuilder.id(9, 2794462764128852151L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("terminalName", null, null, 9);
        propertyBuilder.id(10, 1413176664245128507L);

        propertyBuilder = entityBuilder.property("lastImportDate", null, null, 10);
        propertyBuilder.id(11, 6109960280532878326L);

        propertyBuilder = entityBuilder.property("lastExportDate", null, null, 10);
        propertyBuilder.id(12, 654449064453590615L);

        propertyBuilder = entityBuilder.property("ipAddress", null, null, 9);
        // ipAddress is held as a type-9 string.
        propertyBuilder.id(13, 8850316144031920036L);

        propertyBuilder = entityBuilder.property("lastDiscoverySendDate", null, null, 10);
        propertyBuilder.id(14, 8434252847093236995L);

        propertyBuilder = entityBuilder.property("lastDiscoveryReceiveDate", null, null, 10);
        propertyBuilder.id(15, 7621060841707002415L);

        propertyBuilder = entityBuilder.property("lastBroadcastDiscoveryDate", null, null, 10);
        // The three discovery dates take 14 to 16 in order, and the last of them sets the
        // lastPropertyId pair.
        propertyBuilder.id(16, 315013455335783758L);

        entityBuilder.entityDone();
    }

    /**
     * Printer is entity 18 and is registered in builder() through PrinterEntityInfo, the only info
     * class imported from another package. uniqueId is declared second but carries 10, the largest
     * number, so the lastPropertyId pair repeats it. No property uses 2; deviceInterface starts at
     * 3 and the rest run to 9 in order.
     */
    private static void buildEntityPrinter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Printer");
        entityBuilder.id(18, 6196936447093732651L);
        entityBuilder.lastPropertyId(10, 4598518979165426493L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 37394124549282725L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        // This uniqueId takes neither an index pair nor flags.
        propertyBuilder.id(10, 4598518979165426493L);

        propertyBuilder = entityBuilder.property("deviceInterface", null, null, 9);
        propertyBuilder.id(3, 151006397005788111L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("deviceType", null, null, 9);
        propertyBuilder.id(4, 7500011244962595818L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("name", null, null, 9);
        propertyBuilder.id(5, 5950824921169550756L);

        propertyBuilder = entityBuilder.property("terminalUid", null, null, 9);
        propertyBuilder.id(6, 2136705385905593611L);

        propertyBuilder = entityBuilder.property("deleted", null, null, 1);
        // deleted here takes no flags, as in Application, Employee and KDSDirection.
        propertyBuilder.id(7, 166828532164711090L);

        propertyBuilder = entityBuilder.property("updatedAt", null, null, 10);
        propertyBuilder.id(8, 5275854087414181955L);

        propertyBuilder = entityBuilder.property("parameters", null, null, 9);
        propertyBuilder.id(9, 9030806874197002843L);
        // parameters, deviceInterface and deviceType are the properties in this entity with
        // flags(2).
        propertyBuilder.flags(2);

        entityBuilder.entityDone();
    }

    /**
     * The numbers skip 10. uniqueId, declared third, carries 11, so the lastPropertyId pair repeats it.
     */
    private static void buildEntityRequestItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RequestItem");
        // RequestItem is entity 13.
        entityBuilder.id(13, 4568888487975956591L);
        entityBuilder.lastPropertyId(11, 4730411795846749170L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 8742667155965033371L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("contextUniqueId", null, null, 9);
        // contextUniqueId holds 2 and is declared before uniqueId, which took 11.
        propertyBuilder.id(2, 5296126135630176552L);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(11, 4730411795846749170L);

        propertyBuilder = entityBuilder.property("requestItemType", null, null, 9);
        propertyBuilder.id(3, 2011171054948659628L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("createdAt", null, null, 10);
        propertyBuilder.id(4, 210245958883861318L);

        propertyBuilder = entityBuilder.property("lastAttemptAt", null, null, 10);
        propertyBuilder.id(5, 3233654852706236641L);

        propertyBuilder = entityBuilder.property("sendAt", null, null, 10);
        propertyBuilder.id(6, 2159220730606864789L);

        propertyBuilder = entityBuilder.property("isSend", null, null, 1);
        // isSend is type 1 and attemptCount type 5. StatusPreparationRequest declares the same
        // pair of types under isSend and sendAttemptCount.
        propertyBuilder.id(7, 8442627418190031459L);

        propertyBuilder = entityBuilder.property("attemptCount", null, null, 5);
        propertyBuilder.id(8, 7762593765922157246L);

        propertyBuilder = entityBuilder.property("errorMessage", null, null, 9);
        // errorMessage, numbered 9, is the last declared property; 10 is unused and 11 belongs to
        // uniqueId.
        propertyBuilder.id(9, 1847051506206983659L);

        entityBuilder.entityDone();
    }

    /**
     * uniqueId is declared second but numbered 4, the largest, so the lastPropertyId pair repeats it.
     */
    private static void buildEntitySettingItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SettingItem");
        // SettingItem is entity 14 and has four properties.
        entityBuilder.id(14, 547910096451998660L);
        entityBuilder.lastPropertyId(4, 8270128265178142114L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 5315297642779814934L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(4, 8270128265178142114L);

        propertyBuilder = entityBuilder.property("key", null, null, 9);
        // key and value take 2 and 3 and are plain type-9 properties; no index pair is declared on
        // key.
        propertyBuilder.id(2, 3815292295284495740L);

        propertyBuilder = entityBuilder.property("value", null, null, 9);
        propertyBuilder.id(3, 6604247129762198357L);

        entityBuilder.entityDone();
    }

    /**
     * firstImportAt (11) is declared before storno (10). The lastPropertyId pair follows the larger number, 11.
     */
    private static void buildEntityStatusPreparation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StatusPreparation");
        // StatusPreparation is entity 15. The type-11 properties in BillLine and OrderPrintout
        // name it, so renaming it here means changing those two strings as well.
        entityBuilder.id(15, 7634510433429512885L);
        entityBuilder.lastPropertyId(11, 2948937786112673283L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 2412463253535800713L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(2, 4140679765065016712L);
        // Index pair 7, one of two index pairs on uniqueId properties that fall between the
        // relation indexes.
        propertyBuilder.indexId(7, 7598136487034812419L);
        propertyBuilder.flags(2080);

        propertyBuilder = entityBuilder.property("billUniqueId", null, null, 9);
        // billUniqueId and billLineUniqueId are plain type-9 strings. The type-11 links run the
        // other way, from BillLine and OrderPrintout to this entity.
        propertyBuilder.id(3, 2019448559378587656L);

        propertyBuilder = entityBuilder.property("billLineUniqueId", null, null, 9);
        propertyBuilder.id(4, 6037679585740052179L);

        propertyBuilder = entityBuilder.property("statusPreparation", null, null, 9);
        // statusPreparation shares the entity's name but is a type-9 property with flags(2), not a
        // relation.
        propertyBuilder.id(5, 1998840705443882661L);
        propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("orderNumber", null, null, 9);
        propertyBuilder.id(6, 7132769651891056541L);

        propertyBuilder = entityBuilder.property("createdAt", null, null, 10);
        propertyBuilder.id(7, 4546856955344831032L);

        propertyBuilder = entityBuilder.property("lastEditDate", null, null, 10);
        propertyBuilder.id(8, 1420889812628159397L);

        propertyBuilder = entityBuilder.property("statusLastChangeDate", null, null, 10);
        propertyBuilder.id(9, 2481512162108679944L);

        propertyBuilder = entityBuilder.property("firstImportAt", null, null, 10);
        propertyBuilder.id(11, 2948937786112673283L);

        propertyBuilder = entityBuilder.property("storno", null, null, 1);
        // storno holds 10, the only number left below 11, and is type 1 with no flags.
        propertyBuilder.id(10, 6110160289093134423L);

        entityBuilder.entityDone();
    }

    /**
     * The numbers skip 7. uniqueId, declared second, carries 8, so the lastPropertyId pair repeats it.
     */
    private static void buildEntityStatusPreparationRequest(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StatusPreparationRequest");
        // StatusPreparationRequest is entity 16.
        entityBuilder.id(16, 8220583417203605226L);
        entityBuilder.lastPropertyId(8, 5996893878270102434L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 1568536878692395381L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("uniqueId", null, null, 9);
        propertyBuilder.id(8, 5996893878270102434L);

        propertyBuilder = entityBuilder.property("statusPreparationUniqueId", null, null, 9);
        // statusPreparationUniqueId is a plain type-9 string, not a type-11 property targeting
        // StatusPreparation.
        propertyBuilder.id(2, 3621524764109154671L);

        propertyBuilder = entityBuilder.property("isSend", null, null, 1);
        propertyBuilder.id(3, 4954834640582156586L);

        propertyBuilder = entityBuilder.property("createdAt", null, null, 10);
        propertyBuilder.id(4, 8075358141110890280L);

        propertyBuilder = entityBuilder.property("sendAt", null, null, 10);
        propertyBuilder.id(5, 3993116768175732920L);

        propertyBuilder = entityBuilder.property("sendAttemptCount", null, null, 5);
        // sendAttemptCount, numbered 6, is the last declared property; 7 is unused and 8 belongs
        // to uniqueId.
        propertyBuilder.id(6, 5771137168896840454L);

        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair repeats timeDiff's number, 5. timeDiff is declared with type 6, the same type
     * every databaseId uses.
     */
    private static void buildEntitySyncLog(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SyncLog");
        // SyncLog is entity 17 and has no uniqueId property.
        entityBuilder.id(17, 6538105786265820126L);
        entityBuilder.lastPropertyId(5, 8121911675604274314L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("databaseId", null, null, 6);
        propertyBuilder.id(1, 960311439752884493L);
        propertyBuilder.flags(3);

        propertyBuilder = entityBuilder.property("type", null, null, 9);
        // This type property is a plain type-9 string with no flags. The type properties of
        // EmployeeActivity, Notification and PosTerminal each take flags(2).
        propertyBuilder.id(2, 2147870386736131192L);

        propertyBuilder = entityBuilder.property("createdAt", null, null, 10);
        propertyBuilder.id(3, 1841345425480902669L);

        propertyBuilder = entityBuilder.property("message", null, null, 9);
        propertyBuilder.id(4, 6692126011887868819L);

        propertyBuilder = entityBuilder.property("timeDiff", null, null, 6);
        propertyBuilder.id(5, 8121911675604274314L);
        // timeDiff is the only type-6 property in the model that takes flags(2) instead of
        // flags(3).
        propertyBuilder.flags(2);

        entityBuilder.entityDone();
    }

    /**
     * Builds the ObjectBox model and returns a configured builder.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs inside the constructor call, so the model bytes exist before any
        // EntityInfo is registered. Each call to builder() builds the model again and returns a
        // new BoxStoreBuilder.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Application is registered through ApplicationInfo2. The other nineteen entities use a
        // class named after the entity followed by EntityInfo.
        builder.entity(ApplicationInfo2.__INSTANCE);
        builder.entity(BillEntityInfo.__INSTANCE);
        builder.entity(BillLineEntityInfo.__INSTANCE);
        builder.entity(BroadcastInfoEntityInfo.__INSTANCE);
        builder.entity(BroadcastInfoTerminalEntityInfo.__INSTANCE);
        builder.entity(DirectionEntityInfo.__INSTANCE);
        builder.entity(EmployeeEntityInfo.__INSTANCE);
        builder.entity(EmployeeActivityEntityInfo.__INSTANCE);
        builder.entity(ItemEntityInfo.__INSTANCE);
        builder.entity(KDSDirectionEntityInfo.__INSTANCE);
        builder.entity(NotificationEntityInfo.__INSTANCE);
        builder.entity(OrderPrintoutEntityInfo.__INSTANCE);
        builder.entity(PointOfSaleEntityInfo.__INSTANCE);
        builder.entity(PosTerminalEntityInfo.__INSTANCE);
        // PrinterEntityInfo is the only one imported, from the device subpackage; the other info
        // classes are referred to without an import, so they resolve in this package.
        builder.entity(PrinterEntityInfo.__INSTANCE);
        builder.entity(RequestItemEntityInfo.__INSTANCE);
        builder.entity(SettingItemEntityInfo.__INSTANCE);
        builder.entity(StatusPreparationEntityInfo.__INSTANCE);
        builder.entity(StatusPreparationRequestEntityInfo.__INSTANCE);
        // The twenty registrations follow the same order as the buildEntity calls in getModel, one
        // per entity method.
        builder.entity(SyncLogEntityInfo.__INSTANCE);
        // The builder is returned without build being called, so the caller can add more settings
        // before it creates the store.
        return builder;
    }

    /**
     * Builds every entity into the shared flat buffer, then builds and finishes the model table
     * bytes. The entity methods are called in alphabetical order, the same order builder()
     * registers them in.
     */
    private static byte[] getModel() {
        // A single ModelBuilder is shared by all twenty entity methods, and each one appends its
        // entity to it.
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity numbers 1 to 20 are all in use, so 20 is both the largest entity number and the
        // count of entities.
        modelBuilder.lastEntityId(20, 5382726132174902965L);
        // The pairs passed to a property's indexId are numbered across all entities, not per entity: 1
        // on Bill, 2, 3 and 9 on BillLine, 4, 5, 7 and 10, and 11 on OrderPrintout. These fields
        // repeat the largest, 11, with its uid. No property here uses 6 or 8.
        modelBuilder.lastIndexId(11, 4047025982146079255L);
        // No entity method sets a relation pair, so this call is the model's only relation
        // setting.
        modelBuilder.lastRelationId(0, 0L);

        // Each buildEntity method ends with entityDone, so each entity is closed before the next
        // call opens another on the same ModelBuilder.
        buildEntityApplication(modelBuilder);
        buildEntityBill(modelBuilder);
        buildEntityBillLine(modelBuilder);
        buildEntityBroadcastInfo(modelBuilder);
        buildEntityBroadcastInfoTerminal(modelBuilder);
        buildEntityDirection(modelBuilder);
        buildEntityEmployee(modelBuilder);
        buildEntityEmployeeActivity(modelBuilder);
        buildEntityItem(modelBuilder);
        buildEntityKDSDirection(modelBuilder);
        buildEntityNotification(modelBuilder);
        buildEntityOrderPrintout(modelBuilder);
        buildEntityPointOfSale(modelBuilder);
        buildEntityPosTerminal(modelBuilder);
        buildEntityPrinter(modelBuilder);
        buildEntityRequestItem(modelBuilder);
        buildEntitySettingItem(modelBuilder);
        buildEntityStatusPreparation(modelBuilder);
        buildEntityStatusPreparationRequest(modelBuilder);
        buildEntitySyncLog(modelBuilder);

        // build turns the entities and last-id pairs gathered so far into the byte array that
        // builder() passes to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
