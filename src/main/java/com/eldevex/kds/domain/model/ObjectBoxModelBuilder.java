package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.model.device.PrinterEntityInfo;
import idmodel.IdUidStruct;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.flatbuffers.FlatBufferBuilder;
import java.nio.Buffer;

/**
 * Builds the ObjectBox model for the application entities.
 */
public final class ObjectBoxModelBuilder {

    /**
     * In every entity method the pair passed to entityBuilder.e repeats the uid and number of the
     * property with the largest number, not the one declared last. Here that is category (8),
     * declared third. Each such uid literal appears twice, and the two copies have to change
     * together.
     */
    private static void buildEntityApplication(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Application");
        entityBuilder.d(3738990270547085151L, 1);
        entityBuilder.e(4159934797658088158L, 8);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        // Every entity declares databaseId with type 6 followed by c(3), and numbers it 1 wherever
        // it is declared.
        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(4619546775089827745L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(4614687900428200284L, 2);

        propertyBuilder = entityBuilder.f(9, "category", null, null);
        propertyBuilder.d(4159934797658088158L, 8);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "provider", null, null);
        propertyBuilder.d(5066783634374915469L, 3);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "name", null, null);
        propertyBuilder.d(3010968431036400676L, 4);

        propertyBuilder = entityBuilder.f(9, "settings", null, null);
        propertyBuilder.d(7060441785267057653L, 5);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(2080423331982564141L, 6);

        propertyBuilder = entityBuilder.f(1, "deleted", null, null);
        propertyBuilder.d(7388136076198528003L, 7);

        entityBuilder.b();
    }

    /**
     * The property numbers here run out of declaration order (26, 32, 31, 30, then 8) and skip 7,
     * 16, 25 and 29. The e pair tracks the largest number, 32 on estimatedDeliveryAt, not the
     * count of properties.
     */
    private static void buildEntityBill(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Bill");
        entityBuilder.d(7058190975774383296L, 2);
        entityBuilder.e(6405919182587269319L, 32);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(2250568519449062790L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(5966039618475509226L, 2);
        propertyBuilder.a();
        propertyBuilder.e(8748415989888024793L, 1);
        // Each uniqueId that takes an e pair also gets l = 2080. The type-11 properties in
        // BillLine, BroadcastInfoTerminal and OrderPrintout get 1544 instead.
        propertyBuilder.l = 2080;

        propertyBuilder = entityBuilder.f(9, "billNumber", null, null);
        propertyBuilder.d(2288051099358000494L, 3);

        propertyBuilder = entityBuilder.f(9, "comment", null, null);
        propertyBuilder.d(3546431553826143007L, 4);

        propertyBuilder = entityBuilder.f(10, "openDate", null, null);
        propertyBuilder.d(1161513585239630235L, 5);

        propertyBuilder = entityBuilder.f(10, "closeDate", null, null);
        propertyBuilder.d(6389591342538007104L, 6);

        propertyBuilder = entityBuilder.f(10, "estimatedPreparationAt", null, null);
        propertyBuilder.d(9095683005732983749L, 26);

        propertyBuilder = entityBuilder.f(10, "estimatedDeliveryAt", null, null);
        propertyBuilder.d(6405919182587269319L, 32);

        propertyBuilder = entityBuilder.f(10, "acceptedExecutionAt", null, null);
        propertyBuilder.d(600620991368365563L, 31);

        propertyBuilder = entityBuilder.f(10, "requestedPreparationAt", null, null);
        propertyBuilder.a();
        // name the property was stored under before
        propertyBuilder.g = propertyBuilder.a.createString("requestedPickupAt");
        propertyBuilder.d(8098151551902109668L, 30);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(81902783666137824L, 8);

        propertyBuilder = entityBuilder.f(10, "statusLastEditDate", null, null);
        propertyBuilder.d(601784995371500216L, 9);

        propertyBuilder = entityBuilder.f(9, "tableName", null, null);
        propertyBuilder.d(3880812632986786771L, 10);

        propertyBuilder = entityBuilder.f(9, "pointOfSaleUniqueId", null, null);
        propertyBuilder.d(1853870985487294108L, 11);

        propertyBuilder = entityBuilder.f(9, "status", null, null);
        propertyBuilder.d(5700886554992105484L, 12);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(5, "activeOrderNumber", null, null);
        propertyBuilder.d(1652182826192880251L, 13);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(5, "actualCourse", null, null);
        propertyBuilder.d(7393652983910289938L, 14);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "billType", null, null);
        propertyBuilder.d(5692318570564855616L, 15);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(1, "movedToClosedBills", null, null);
        propertyBuilder.d(2792767469911453296L, 24);

        propertyBuilder = entityBuilder.f(1, "allBillLineClosed", null, null);
        propertyBuilder.d(9121231286819305719L, 17);

        propertyBuilder = entityBuilder.f(1, "reopenByUser", null, null);
        propertyBuilder.d(6391933719555417500L, 18);

        propertyBuilder = entityBuilder.f(10, "firstImportAt", null, null);
        propertyBuilder.d(6967803448440193064L, 23);

        propertyBuilder = entityBuilder.f(9, "waiterName", null, null);
        propertyBuilder.d(2372654781123723912L, 19);

        propertyBuilder = entityBuilder.f(9, "waiterUniqueId", null, null);
        propertyBuilder.d(1876666386538983560L, 20);

        propertyBuilder = entityBuilder.f(9, "deliveryWaiterName", null, null);
        propertyBuilder.d(6274895417203845535L, 21);

        propertyBuilder = entityBuilder.f(9, "billClient", null, null);
        propertyBuilder.d(997824194704348517L, 22);

        propertyBuilder = entityBuilder.f(9, "deliveryAddress", null, null);
        propertyBuilder.d(3064028756691382394L, 28);

        propertyBuilder = entityBuilder.f(9, "roomNumber", null, null);
        propertyBuilder.d(1232507194497189696L, 27);

        entityBuilder.b();
    }

    /**
     * The e pair repeats firstImportAt's number, 25. The two properties declared after it carry 23
     * and 24, so declaration order does not decide which pair goes on e.
     */
    private static void buildEntityBillLine(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BillLine");
        entityBuilder.d(3157323180528493128L, 3);
        entityBuilder.e(3952837289564705009L, 25);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(1571393737547894996L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(8521506296722230567L, 2);
        propertyBuilder.a();
        propertyBuilder.e(5972582729669008483L, 9);
        propertyBuilder.l = 2080;

        propertyBuilder = entityBuilder.f(9, "name", null, null);
        propertyBuilder.d(5610900678090898363L, 3);

        propertyBuilder = entityBuilder.f(8, "amount", null, null);
        propertyBuilder.d(424869465499785310L, 4);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(10, "createdAt", null, null);
        propertyBuilder.d(5830604250824182953L, 5);

        propertyBuilder = entityBuilder.f(5, "course", null, null);
        propertyBuilder.d(7859135644848422927L, 6);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(5, "orderNumber", null, null);
        propertyBuilder.d(7739933562698807810L, 7);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "billLineType", null, null);
        propertyBuilder.d(1525276879929672655L, 8);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(1, "storno", null, null);
        propertyBuilder.d(2158731887873305335L, 9);

        propertyBuilder = entityBuilder.f(1, "included", null, null);
        propertyBuilder.d(2098876998971201115L, 10);

        propertyBuilder = entityBuilder.f(9, "billLineProductName", null, null);
        propertyBuilder.d(630829360614622220L, 11);

        propertyBuilder = entityBuilder.f(9, "parentBillLineUniqueId", null, null);
        propertyBuilder.d(4604867600330524610L, 12);

        propertyBuilder = entityBuilder.f(9, "parentBillLineName", null, null);
        propertyBuilder.d(4680345508138306901L, 13);

        propertyBuilder = entityBuilder.f(9, "variantName", null, null);
        propertyBuilder.d(2804967070090474616L, 14);

        propertyBuilder = entityBuilder.f(9, "comment", null, null);
        propertyBuilder.d(1833909108841167491L, 15);

        propertyBuilder = entityBuilder.f(10, "dateStatusInLine", null, null);
        propertyBuilder.d(3288218989514515959L, 16);

        propertyBuilder = entityBuilder.f(10, "dateStatusInProgress", null, null);
        propertyBuilder.d(7153206010340260409L, 17);

        propertyBuilder = entityBuilder.f(10, "dateStatusSpend", null, null);
        propertyBuilder.d(4723730836207170786L, 18);

        propertyBuilder = entityBuilder.f(5, "seat", null, null);
        propertyBuilder.d(1091486079593021247L, 19);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "directionName", null, null);
        propertyBuilder.d(3366282509538305577L, 20);

        propertyBuilder = entityBuilder.f(9, "directionUniqueId", null, null);
        propertyBuilder.d(3308739528394316494L, 21);

        propertyBuilder = entityBuilder.f(1, "cookClose", null, null);
        propertyBuilder.d(4842626227808615145L, 22);

        propertyBuilder = entityBuilder.f(10, "firstImportAt", null, null);
        propertyBuilder.d(3952837289564705009L, 25);

        // The third argument names another entity by the exact string passed to
        // modelBuilder.entity. Renaming StatusPreparation or Bill means updating these references
        // as well.
        propertyBuilder = entityBuilder.f(11, "statusPreparationToOneId", "StatusPreparation", "statusPreparationToOne");
        propertyBuilder.d(1673340790766022761L, 23);
        propertyBuilder.a();
        propertyBuilder.e(5911039591585287193L, 2);
        propertyBuilder.l = 1544;

        propertyBuilder = entityBuilder.f(11, "billToOneId", "Bill", "billToOne");
        propertyBuilder.d(6061247352178972081L, 24);
        propertyBuilder.a();
        propertyBuilder.e(6659676437798267517L, 3);
        propertyBuilder.l = 1544;

        entityBuilder.b();
    }

    /**
     * The e pair repeats createDate's number, 5, which is the last and largest here.
     */
    private static void buildEntityBroadcastInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BroadcastInfo");
        entityBuilder.d(7468480573832718612L, 4);
        entityBuilder.e(6982259204883008819L, 5);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(4130677454862442433L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(7029875089844040260L, 2);

        propertyBuilder = entityBuilder.f(9, "sourceType", null, null);
        propertyBuilder.d(8624854630065749453L, 3);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "sourceUniqueId", null, null);
        propertyBuilder.d(7604253978124174773L, 4);

        propertyBuilder = entityBuilder.f(10, "createDate", null, null);
        propertyBuilder.d(6982259204883008819L, 5);

        entityBuilder.b();
    }

    /**
     * The e pair repeats broadcastInfoToOneId's number, 5. That property points at the
     * "BroadcastInfo" entity by name.
     */
    private static void buildEntityBroadcastInfoTerminal(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BroadcastInfoTerminal");
        entityBuilder.d(2867983786435641111L, 5);
        entityBuilder.e(6897589795392312115L, 5);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(7028649745241998281L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "terminalUniqueId", null, null);
        propertyBuilder.d(9136572480235519460L, 2);

        propertyBuilder = entityBuilder.f(9, "terminalName", null, null);
        propertyBuilder.d(1926950404401946667L, 3);

        propertyBuilder = entityBuilder.f(10, "exportDate", null, null);
        propertyBuilder.d(4488237427250142257L, 4);

        propertyBuilder = entityBuilder.f(11, "broadcastInfoToOneId", "BroadcastInfo", "broadcastInfoToOne");
        propertyBuilder.d(6897589795392312115L, 5);
        propertyBuilder.a();
        propertyBuilder.e(1611373451507653081L, 4);
        propertyBuilder.l = 1544;

        entityBuilder.b();
    }

    /**
     * The e pair repeats lastEditDate's number, 6.
     */
    private static void buildEntityDirection(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Direction");
        entityBuilder.d(7353648152272693024L, 6);
        entityBuilder.e(253249433558381127L, 6);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(8380374038787207899L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(4903009585219857085L, 2);

        propertyBuilder = entityBuilder.f(9, "kdsDirectionLinkId", null, null);
        propertyBuilder.d(9134632284078623417L, 3);

        propertyBuilder = entityBuilder.f(9, "name", null, null);
        propertyBuilder.d(5914079435562434949L, 4);

        propertyBuilder = entityBuilder.f(1, "deleted", null, null);
        propertyBuilder.d(3067355840794683352L, 5);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(253249433558381127L, 6);

        entityBuilder.b();
    }

    /**
     * The e pair repeats imageUrl's number, 11.
     */
    private static void buildEntityEmployee(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Employee");
        entityBuilder.d(2935522023759778822L, 7);
        entityBuilder.e(8504938064282529051L, 11);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(6253788075163709741L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(3499880820369829474L, 2);

        propertyBuilder = entityBuilder.f(9, "name", null, null);
        propertyBuilder.d(695046984022807689L, 3);

        propertyBuilder = entityBuilder.f(9, "surname", null, null);
        propertyBuilder.d(5774083222446621432L, 4);

        propertyBuilder = entityBuilder.f(1, "hired", null, null);
        propertyBuilder.d(5533634803115009716L, 5);

        propertyBuilder = entityBuilder.f(1, "checkedIn", null, null);
        propertyBuilder.d(7739518833121861873L, 6);

        propertyBuilder = entityBuilder.f(9, "alias", null, null);
        propertyBuilder.d(1428706789505779376L, 7);

        propertyBuilder = entityBuilder.f(1, "deleted", null, null);
        propertyBuilder.d(2201567574635959070L, 8);

        propertyBuilder = entityBuilder.f(9, "color", null, null);
        propertyBuilder.d(4662110644823594378L, 9);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(843194919943262982L, 10);

        propertyBuilder = entityBuilder.f(9, "imageUrl", null, null);
        propertyBuilder.d(8504938064282529051L, 11);

        entityBuilder.b();
    }

    /**
     * databaseId is declared third here but still numbered 1. appVersion is declared seventh, yet
     * its 12 is the largest number, so the e pair repeats it.
     */
    private static void buildEntityEmployeeActivity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EmployeeActivity");
        entityBuilder.d(7281304492704764100L, 8);
        entityBuilder.e(1727064633109766552L, 12);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(3552882533840934796L, 2);

        propertyBuilder = entityBuilder.f(10, "date", null, null);
        propertyBuilder.d(1113391881405481936L, 3);

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(4717886867312139799L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "employeeUniqueId", null, null);
        propertyBuilder.d(2323696350301437807L, 4);

        propertyBuilder = entityBuilder.f(9, "employeeName", null, null);
        propertyBuilder.d(2075494486561954692L, 5);

        propertyBuilder = entityBuilder.f(9, "context", null, null);
        propertyBuilder.d(751715124520840594L, 6);

        propertyBuilder = entityBuilder.f(9, "appVersion", null, null);
        propertyBuilder.d(1727064633109766552L, 12);

        propertyBuilder = entityBuilder.f(9, "type", null, null);
        propertyBuilder.d(4170937286995131175L, 7);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "description", null, null);
        propertyBuilder.d(3873703308614941568L, 8);

        propertyBuilder = entityBuilder.f(9, "parameters", null, null);
        propertyBuilder.d(1275498749678254370L, 9);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "terminalUniqueId", null, null);
        propertyBuilder.d(4464935537841833632L, 10);

        propertyBuilder = entityBuilder.f(9, "terminalCode", null, null);
        propertyBuilder.a();
        // name the property was stored under before
        propertyBuilder.g = propertyBuilder.a.createString("terminalName");
        propertyBuilder.d(8291334882154727213L, 11);

        entityBuilder.b();
    }

    /**
     * Item carries entity number 20, the largest in the model, which is why getModel repeats this
     * entity pair. Its e pair repeats lastEditDate's number, 5.
     */
    private static void buildEntityItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Item");
        entityBuilder.d(5382726132174902965L, 20);
        entityBuilder.e(6930496641313300228L, 5);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(8451784495444256964L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(2293257419928162890L, 2);

        propertyBuilder = entityBuilder.f(9, "name", null, null);
        propertyBuilder.d(123745937594952927L, 3);

        propertyBuilder = entityBuilder.f(9, "weightedType", null, null);
        propertyBuilder.d(4999484870963416404L, 4);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(6930496641313300228L, 5);

        entityBuilder.b();
    }

    /**
     * The e pair repeats deleted's number, 8.
     */
    private static void buildEntityKDSDirection(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("KDSDirection");
        entityBuilder.d(5889855957251358568L, 9);
        entityBuilder.e(5771722108898585088L, 8);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(119872847537104694L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(2636131816189047682L, 2);

        propertyBuilder = entityBuilder.f(9, "name", null, null);
        propertyBuilder.d(3257221741089753206L, 3);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(6847633558761749370L, 4);

        propertyBuilder = entityBuilder.f(9, "directionUid", null, null);
        propertyBuilder.d(2254839463196293285L, 5);

        propertyBuilder = entityBuilder.f(1, "printOrderNumber", null, null);
        propertyBuilder.d(2750416354767764923L, 6);

        propertyBuilder = entityBuilder.f(1, "trackStatusPreparation", null, null);
        propertyBuilder.d(1764633545965761989L, 7);

        propertyBuilder = entityBuilder.f(1, "deleted", null, null);
        propertyBuilder.d(5771722108898585088L, 8);

        entityBuilder.b();
    }

    /**
     * The property numbers skip 11. The e pair repeats lastDispatchedDate's number, 14.
     */
    private static void buildEntityNotification(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Notification");
        entityBuilder.d(6674618982870470937L, 10);
        entityBuilder.e(7349572777314008682L, 14);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(6179818194193903414L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(601344283879042620L, 2);

        propertyBuilder = entityBuilder.f(10, "validFromDate", null, null);
        propertyBuilder.d(4118914465536517270L, 3);

        propertyBuilder = entityBuilder.f(10, "validToDate", null, null);
        propertyBuilder.d(1741652980508884906L, 4);

        propertyBuilder = entityBuilder.f(9, "terminalUniqueId", null, null);
        propertyBuilder.d(1939424643468922889L, 5);

        propertyBuilder = entityBuilder.f(9, "employeeUniqueId", null, null);
        propertyBuilder.d(6919916389697656156L, 6);

        propertyBuilder = entityBuilder.f(9, "contextId", null, null);
        propertyBuilder.d(2381344840702994223L, 7);

        propertyBuilder = entityBuilder.f(9, "type", null, null);
        propertyBuilder.d(5589787396983924432L, 8);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "message", null, null);
        propertyBuilder.d(7692510019712947068L, 9);

        propertyBuilder = entityBuilder.f(1, "published", null, null);
        propertyBuilder.d(639621220044680505L, 10);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(10, "createDate", null, null);
        propertyBuilder.d(2721466000563925830L, 12);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(731619522987911114L, 13);

        propertyBuilder = entityBuilder.f(10, "lastDispatchedDate", null, null);
        propertyBuilder.d(7349572777314008682L, 14);

        entityBuilder.b();
    }

    /**
     * createdAt is numbered 5 and declared before statusPreparationToOneId, which is numbered 4;
     * the e pair follows 5. The e pair on statusPreparationToOneId, numbered 11, is the one
     * getModel stores as lastIndexId.
     */
    private static void buildEntityOrderPrintout(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OrderPrintout");
        entityBuilder.d(3546373263101305301L, 19);
        entityBuilder.e(6807580678547996574L, 5);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(2390524623481571044L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(6084762772423874939L, 2);
        propertyBuilder.a();
        propertyBuilder.e(6807050741564953576L, 10);
        propertyBuilder.l = 2080;

        propertyBuilder = entityBuilder.f(1, "printedSuccessful", null, null);
        propertyBuilder.d(3341022901038469428L, 3);

        propertyBuilder = entityBuilder.f(10, "createdAt", null, null);
        propertyBuilder.d(6807580678547996574L, 5);

        propertyBuilder = entityBuilder.f(11, "statusPreparationToOneId", "StatusPreparation", "statusPreparationToOne");
        propertyBuilder.d(7280346588973000825L, 4);
        propertyBuilder.a();
        propertyBuilder.e(4047025982146079255L, 11);
        propertyBuilder.l = 1544;

        entityBuilder.b();
    }

    /**
     * The e pair repeats lastEditDate's number, 5.
     */
    private static void buildEntityPointOfSale(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PointOfSale");
        entityBuilder.d(1260728841924463388L, 11);
        entityBuilder.e(217548446212487562L, 5);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(3166789328559948726L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(2346472116746740496L, 2);

        propertyBuilder = entityBuilder.f(9, "name", null, null);
        propertyBuilder.d(3942077824523029324L, 3);

        propertyBuilder = entityBuilder.f(1, "deleted", null, null);
        propertyBuilder.d(6965918635835219396L, 4);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(217548446212487562L, 5);

        entityBuilder.b();
    }

    /**
     * The e pair repeats lastBroadcastDiscoveryDate's number, 16. The properties here run 1 to 16
     * with no gaps.
     */
    private static void buildEntityPosTerminal(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PosTerminal");
        entityBuilder.d(871233231666524337L, 12);
        entityBuilder.e(315013455335783758L, 16);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(2064120558797440278L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(2156780279963057190L, 2);
        propertyBuilder.a();
        propertyBuilder.e(6430919168758081523L, 5);
        propertyBuilder.l = 2080;

        propertyBuilder = entityBuilder.f(5, "terminalId", null, null);
        propertyBuilder.d(4596472691100264593L, 3);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "appVersion", null, null);
        propertyBuilder.d(47585587543891202L, 4);

        propertyBuilder = entityBuilder.f(10, "createdAt", null, null);
        propertyBuilder.d(7670282268809855393L, 5);

        propertyBuilder = entityBuilder.f(10, "updatedAt", null, null);
        propertyBuilder.d(3481703268763663832L, 6);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(4745767788011951802L, 7);

        propertyBuilder = entityBuilder.f(1, "master", null, null);
        propertyBuilder.d(3711291093607636847L, 8);

        propertyBuilder = entityBuilder.f(9, "type", null, null);
        propertyBuilder.a();
        // name the property was stored under before
        propertyBuilder.g = propertyBuilder.a.createString("terminalType");
        propertyBuilder.d(2794462764128852151L, 9);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "terminalName", null, null);
        propertyBuilder.d(1413176664245128507L, 10);

        propertyBuilder = entityBuilder.f(10, "lastImportDate", null, null);
        propertyBuilder.d(6109960280532878326L, 11);

        propertyBuilder = entityBuilder.f(10, "lastExportDate", null, null);
        propertyBuilder.d(654449064453590615L, 12);

        propertyBuilder = entityBuilder.f(9, "ipAddress", null, null);
        propertyBuilder.d(8850316144031920036L, 13);

        propertyBuilder = entityBuilder.f(10, "lastDiscoverySendDate", null, null);
        propertyBuilder.d(8434252847093236995L, 14);

        propertyBuilder = entityBuilder.f(10, "lastDiscoveryReceiveDate", null, null);
        propertyBuilder.d(7621060841707002415L, 15);

        propertyBuilder = entityBuilder.f(10, "lastBroadcastDiscoveryDate", null, null);
        propertyBuilder.d(315013455335783758L, 16);

        entityBuilder.b();
    }

    /**
     * No property here is numbered 2. uniqueId, declared second, carries 10, the largest, so the e
     * pair repeats it.
     */
    private static void buildEntityPrinter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Printer");
        entityBuilder.d(6196936447093732651L, 18);
        entityBuilder.e(4598518979165426493L, 10);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(37394124549282725L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(4598518979165426493L, 10);

        propertyBuilder = entityBuilder.f(9, "deviceInterface", null, null);
        propertyBuilder.d(151006397005788111L, 3);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "deviceType", null, null);
        propertyBuilder.d(7500011244962595818L, 4);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "name", null, null);
        propertyBuilder.d(5950824921169550756L, 5);

        propertyBuilder = entityBuilder.f(9, "terminalUid", null, null);
        propertyBuilder.d(2136705385905593611L, 6);

        propertyBuilder = entityBuilder.f(1, "deleted", null, null);
        propertyBuilder.d(166828532164711090L, 7);

        propertyBuilder = entityBuilder.f(10, "updatedAt", null, null);
        propertyBuilder.d(5275854087414181955L, 8);

        propertyBuilder = entityBuilder.f(9, "parameters", null, null);
        propertyBuilder.d(9030806874197002843L, 9);
        propertyBuilder.c(2);

        entityBuilder.b();
    }

    /**
     * The numbers skip 10. uniqueId, declared third, carries 11, so the e pair repeats it.
     */
    private static void buildEntityRequestItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RequestItem");
        entityBuilder.d(4568888487975956591L, 13);
        entityBuilder.e(4730411795846749170L, 11);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(8742667155965033371L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "contextUniqueId", null, null);
        propertyBuilder.d(5296126135630176552L, 2);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(4730411795846749170L, 11);

        propertyBuilder = entityBuilder.f(9, "requestItemType", null, null);
        propertyBuilder.d(2011171054948659628L, 3);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(10, "createdAt", null, null);
        propertyBuilder.d(210245958883861318L, 4);

        propertyBuilder = entityBuilder.f(10, "lastAttemptAt", null, null);
        propertyBuilder.d(3233654852706236641L, 5);

        propertyBuilder = entityBuilder.f(10, "sendAt", null, null);
        propertyBuilder.d(2159220730606864789L, 6);

        propertyBuilder = entityBuilder.f(1, "isSend", null, null);
        propertyBuilder.d(8442627418190031459L, 7);

        propertyBuilder = entityBuilder.f(5, "attemptCount", null, null);
        propertyBuilder.d(7762593765922157246L, 8);

        propertyBuilder = entityBuilder.f(9, "errorMessage", null, null);
        propertyBuilder.d(1847051506206983659L, 9);

        entityBuilder.b();
    }

    /**
     * uniqueId is declared second but numbered 4, the largest, so the e pair repeats it.
     */
    private static void buildEntitySettingItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SettingItem");
        entityBuilder.d(547910096451998660L, 14);
        entityBuilder.e(8270128265178142114L, 4);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(5315297642779814934L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(8270128265178142114L, 4);

        propertyBuilder = entityBuilder.f(9, "key", null, null);
        propertyBuilder.d(3815292295284495740L, 2);

        propertyBuilder = entityBuilder.f(9, "value", null, null);
        propertyBuilder.d(6604247129762198357L, 3);

        entityBuilder.b();
    }

    /**
     * firstImportAt (11) is declared before storno (10). The e pair follows the larger number, 11.
     */
    private static void buildEntityStatusPreparation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StatusPreparation");
        entityBuilder.d(7634510433429512885L, 15);
        entityBuilder.e(2948937786112673283L, 11);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(2412463253535800713L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(4140679765065016712L, 2);
        propertyBuilder.a();
        propertyBuilder.e(7598136487034812419L, 7);
        propertyBuilder.l = 2080;

        propertyBuilder = entityBuilder.f(9, "billUniqueId", null, null);
        propertyBuilder.d(2019448559378587656L, 3);

        propertyBuilder = entityBuilder.f(9, "billLineUniqueId", null, null);
        propertyBuilder.d(6037679585740052179L, 4);

        propertyBuilder = entityBuilder.f(9, "statusPreparation", null, null);
        propertyBuilder.d(1998840705443882661L, 5);
        propertyBuilder.c(2);

        propertyBuilder = entityBuilder.f(9, "orderNumber", null, null);
        propertyBuilder.d(7132769651891056541L, 6);

        propertyBuilder = entityBuilder.f(10, "createdAt", null, null);
        propertyBuilder.d(4546856955344831032L, 7);

        propertyBuilder = entityBuilder.f(10, "lastEditDate", null, null);
        propertyBuilder.d(1420889812628159397L, 8);

        propertyBuilder = entityBuilder.f(10, "statusLastChangeDate", null, null);
        propertyBuilder.d(2481512162108679944L, 9);

        propertyBuilder = entityBuilder.f(10, "firstImportAt", null, null);
        propertyBuilder.d(2948937786112673283L, 11);

        propertyBuilder = entityBuilder.f(1, "storno", null, null);
        propertyBuilder.d(6110160289093134423L, 10);

        entityBuilder.b();
    }

    /**
     * The numbers skip 7. uniqueId, declared second, carries 8, so the e pair repeats it.
     */
    private static void buildEntityStatusPreparationRequest(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StatusPreparationRequest");
        entityBuilder.d(8220583417203605226L, 16);
        entityBuilder.e(5996893878270102434L, 8);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(1568536878692395381L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "uniqueId", null, null);
        propertyBuilder.d(5996893878270102434L, 8);

        propertyBuilder = entityBuilder.f(9, "statusPreparationUniqueId", null, null);
        propertyBuilder.d(3621524764109154671L, 2);

        propertyBuilder = entityBuilder.f(1, "isSend", null, null);
        propertyBuilder.d(4954834640582156586L, 3);

        propertyBuilder = entityBuilder.f(10, "createdAt", null, null);
        propertyBuilder.d(8075358141110890280L, 4);

        propertyBuilder = entityBuilder.f(10, "sendAt", null, null);
        propertyBuilder.d(3993116768175732920L, 5);

        propertyBuilder = entityBuilder.f(5, "sendAttemptCount", null, null);
        propertyBuilder.d(5771137168896840454L, 6);

        entityBuilder.b();
    }

    /**
     * The e pair repeats timeDiff's number, 5. timeDiff is declared with type 6, the same type
     * every databaseId uses.
     */
    private static void buildEntitySyncLog(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SyncLog");
        entityBuilder.d(6538105786265820126L, 17);
        entityBuilder.e(8121911675604274314L, 5);
        entityBuilder.c();

        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.f(6, "databaseId", null, null);
        propertyBuilder.d(960311439752884493L, 1);
        propertyBuilder.c(3);

        propertyBuilder = entityBuilder.f(9, "type", null, null);
        propertyBuilder.d(2147870386736131192L, 2);

        propertyBuilder = entityBuilder.f(10, "createdAt", null, null);
        propertyBuilder.d(1841345425480902669L, 3);

        propertyBuilder = entityBuilder.f(9, "message", null, null);
        propertyBuilder.d(6692126011887868819L, 4);

        propertyBuilder = entityBuilder.f(6, "timeDiff", null, null);
        propertyBuilder.d(8121911675604274314L, 5);
        propertyBuilder.c(2);

        entityBuilder.b();
    }

    /**
     * Builds the ObjectBox model and returns a configured builder.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes and these registrations have to describe the same entities. There is one
        // registration for each of the twenty entities built in getModel, in the same order, so
        // adding an entity means changing both lists.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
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
        builder.entity(PrinterEntityInfo.__INSTANCE);
        builder.entity(RequestItemEntityInfo.__INSTANCE);
        builder.entity(SettingItemEntityInfo.__INSTANCE);
        builder.entity(StatusPreparationEntityInfo.__INSTANCE);
        builder.entity(StatusPreparationRequestEntityInfo.__INSTANCE);
        builder.entity(SyncLogEntityInfo.__INSTANCE);
        return builder;
    }

    /**
     * Builds every entity into the shared flat buffer, then writes and finishes the model table by
     * hand. The entity methods are called in alphabetical order, the same order builder()
     * registers them in.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats Item's entity pair (20 and its uid). 20 is the largest entity number, even
        // though entities are built alphabetically and Item comes ninth. A new entity with a
        // higher number would have to be repeated here.
        modelBuilder.lastEntityId = 20;
        modelBuilder.lastEntityUid = 5382726132174902965L;
        // The pairs passed to a property's e are numbered across all entities, not per entity: 1
        // on Bill, 2, 3 and 9 on BillLine, 4, 5, 7 and 10, and 11 on OrderPrintout. These fields
        // repeat the largest, 11, with its uid. No property here uses 6 or 8.
        modelBuilder.lastIndexId = 11;
        modelBuilder.lastIndexUid = 4047025982146079255L;
        modelBuilder.lastRelationId = 0;
        modelBuilder.lastRelationUid = 0L;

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

        // Serialize the model table into the flat buffer
        FlatBufferBuilder flatBufferBuilder = modelBuilder.fbb;
        // FlatBuffers forbids creating strings or vectors while a table is open. The name and the
        // entity vector are therefore built before startTable, and their offsets are stored inside
        // the table afterwards.
        int nameOffset = flatBufferBuilder.createString("default");
        int entitiesOffset = modelBuilder.createVector(modelBuilder.entityOffsets);
        // Opens the model table with 9 field slots, numbered 0 to 8. Every slot number passed
        // below has to stay under 9; slots 6 and 8 are left unwritten.
        flatBufferBuilder.startTable(9);
        flatBufferBuilder.c(1, nameOffset);
        flatBufferBuilder.a(0, 2);
        flatBufferBuilder.b(modelBuilder.version, 2);
        flatBufferBuilder.c(3, entitiesOffset);
        // These three fields are given values at the top of this method, so with those values each
        // of the three null checks passes. A lastRelationId of 0 is still non-null, so slot 7 is
        // written too.
        Integer lastEntityId = modelBuilder.lastEntityId;
        if (lastEntityId != null) {
            // Unlike the string and the vector, the id-uid struct is created inside the open
            // table, immediately before its offset is passed on. FlatBuffers writes structs inline
            // at that point, so this call can't be moved above startTable.
            flatBufferBuilder.e(4, IdUidStruct.createIdUid(flatBufferBuilder, lastEntityId.intValue(), modelBuilder.lastEntityUid));
        }
        Integer lastIndexId = modelBuilder.lastIndexId;
        if (lastIndexId != null) {
            flatBufferBuilder.e(5, IdUidStruct.createIdUid(flatBufferBuilder, lastIndexId.intValue(), modelBuilder.lastIndexUid));
        }
        Integer lastRelationId = modelBuilder.lastRelationId;
        if (lastRelationId != null) {
            flatBufferBuilder.e(7, IdUidStruct.createIdUid(flatBufferBuilder, lastRelationId.intValue(), modelBuilder.lastRelationUid));
        }
        int modelOffset = flatBufferBuilder.endTable();

        // Finish the buffer: write the root table offset and mark it finished
        flatBufferBuilder.prep(flatBufferBuilder.minalign, 4);
        flatBufferBuilder.prep(4, 0);
        // FlatBuffers measures a stored offset from the slot holding it, so the 4 bytes of this
        // int are added. For example, if offset() is 120 and modelOffset is 100, it writes 24,
        // which is 124 minus 100 once the int is in place.
        flatBufferBuilder.putInt(flatBufferBuilder.offset() - modelOffset + 4);
        ((Buffer) flatBufferBuilder.bb).position(flatBufferBuilder.space);
        // Finishing is done by hand above, so the flag is set directly. sizedByteArray then copies
        // from space to the end, so the returned bytes begin with the root offset written just
        // before.
        flatBufferBuilder.finished = true;
        return flatBufferBuilder.sizedByteArray();
    }
}
