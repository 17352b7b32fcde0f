/*
 * Describes the Bill entity to ObjectBox: a single shared instance exposes its 28 column
 * properties, its databaseId id column and a to-many list of BillLine rows, all built once in the
 * static initializer. The library calls the getters to learn names, ids, the cursor factory and
 * how to read an entity's id. Column ordinals follow the order of __ALL_PROPERTIES, while the
 * numeric property ids form a separate, non-sequential set. The BillLine list is resolved through
 * BillLineEntityInfo's billToOneId column, so the two classes read each other's static fields
 * while initializing.
 */
package com.eldevex.kds.domain.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import com.eldevex.kds.domain.converter.EnumConverters$BillStatusConverter;
import com.eldevex.kds.domain.converter.EnumConverters$BillTypeConverter;

import app.kds.order.BillStatus;
import app.kds.order.BillType;

import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

public final class BillEntityInfo implements io.objectbox.EntityInfo<Bill> {
    public static final String __DB_NAME = "Bill";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Bill";
    public static final Class<Bill> __ENTITY_CLASS = Bill.class;
    /**
     * Factory the library uses to create the BillCursor instances that read and write Bill rows.
     */
    public static final CursorFactory<Bill> __CURSOR_FACTORY = new BillCursor.BillCursorFactory();
    static final BillIdGetter __ID_GETTER = new BillIdGetter();
    /**
     * Assigned first in the static block, because every Property and RelationInfo below takes it
     * as its owning entity.
     */
    public static final BillEntityInfo __INSTANCE;
    public static final io.objectbox.Property<Bill> acceptedExecutionAt;
    public static final io.objectbox.Property<Bill> activeOrderNumber;
    public static final io.objectbox.Property<Bill> actualCourse;
    public static final io.objectbox.Property<Bill> allBillLineClosed;
    public static final io.objectbox.Property<Bill> billClient;
    public static final io.objectbox.Property<Bill> billNumber;
    public static final io.objectbox.Property<Bill> billType;
    /**
     * Not a column: it has no ordinal and is left out of __ALL_PROPERTIES, since its contents come
     * from the BillLine rows whose billToOneId points back at a bill.
     */
    public static final RelationInfo<Bill, BillLine> billLines;
    public static final io.objectbox.Property<Bill> closeDate;
    public static final io.objectbox.Property<Bill> comment;
    public static final io.objectbox.Property<Bill> databaseId;
    public static final io.objectbox.Property<Bill> deliveryAddress;
    public static final io.objectbox.Property<Bill> deliveryWaiterName;
    public static final io.objectbox.Property<Bill> estimatedDeliveryAt;
    public static final io.objectbox.Property<Bill> estimatedPreparationAt;
    public static final io.objectbox.Property<Bill> firstImportAt;
    public static final io.objectbox.Property<Bill> lastEditDate;
    public static final io.objectbox.Property<Bill> movedToClosedBills;
    public static final io.objectbox.Property<Bill> openDate;
    public static final io.objectbox.Property<Bill> pointOfSaleUniqueId;
    public static final io.objectbox.Property<Bill> reopenByUser;
    public static final io.objectbox.Property<Bill> requestedPickupAt;
    public static final io.objectbox.Property<Bill> roomNumber;
    public static final io.objectbox.Property<Bill> status;
    public static final io.objectbox.Property<Bill> statusLastEditDate;
    public static final io.objectbox.Property<Bill> tableName;
    public static final io.objectbox.Property<Bill> uniqueId;
    public static final io.objectbox.Property<Bill> waiterName;
    public static final io.objectbox.Property<Bill> waiterUniqueId;
    public static final io.objectbox.Property<Bill>[] __ALL_PROPERTIES;
    public static final io.objectbox.Property<Bill> __ID_PROPERTY;

    /**
     * Hands the library an entity's id by reading getRemoteId and unboxing the Long to a long.
     */
    public static final class BillIdGetter implements IdGetter {
        // An entity without a database id reports 0.
        @Override
        public final long getId(Object obj) {
            Long remoteId = ((Bill) obj).getRemoteId();
            return remoteId != null ? remoteId : 0;
        }
    }

    @Override
    public final io.objectbox.Property<Bill>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override

    public final io.objectbox.Property<Bill> getIdProperty() {

        return __ID_PROPERTY;

    }

    @Override
    public final CursorFactory<Bill> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public final String getDbName() {
        // Returns the literal rather than __DB_NAME, so the two must be changed together.
        return "Bill";
    }

    @Override
    public final Class<Bill> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public final String getEntityName() {
        return "Bill";
    }

    @Override
    public final int getEntityId() {
        // Literal copy of __ENTITY_ID; keep both equal.
        return 2;
    }

    @Override
    public final IdGetter<Bill> getIdGetter() {
        return __ID_GETTER;
    }

    static {
        // Primitive boolean type shared by the three flag columns, which, unlike the boxed Long,
        // Integer and String columns, cannot hold null.
        Class booleanClass = boolean.class;
        __INSTANCE = new BillEntityInfo();
        // Id column: ordinal 0, property id 1, boxed Long, the true flag marks it as the id, and
        // databaseId is its stored name.
        databaseId = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "databaseId", true, "databaseId");
        uniqueId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uniqueId");
        billNumber = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "billNumber");
        comment = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "comment");
        openDate = new io.objectbox.Property<>(__INSTANCE, 4, 5, Date.class, "openDate");
        closeDate = new io.objectbox.Property<>(__INSTANCE, 5, 6, Date.class, "closeDate");
        // From here the property id no longer tracks the ordinal: estimatedPreparationAt is
        // ordinal 6 but id 26, and across all columns ids run between 1 and 32 with 7, 16, 25 and
        // 29 unused.
        estimatedPreparationAt = new io.objectbox.Property<>(__INSTANCE, 6, 26, Date.class, "estimatedPreparationAt");
        estimatedDeliveryAt = new io.objectbox.Property<>(__INSTANCE, 7, 32, Date.class, "estimatedDeliveryAt");
        acceptedExecutionAt = new io.objectbox.Property<>(__INSTANCE, 8, 31, Date.class, "acceptedExecutionAt");
        // Queries through requestedPickupAt address the stored column requestedPreparationAt; the
        // false flag says it is not the id.
        requestedPickupAt = new io.objectbox.Property<>(__INSTANCE, 9, 30, Date.class, "requestedPickupAt",
                false, "requestedPreparationAt");
        lastEditDate = new io.objectbox.Property<>(__INSTANCE, 10, 8, Date.class, "lastEditDate");
        statusLastEditDate = new io.objectbox.Property<>(__INSTANCE, 11, 9, Date.class, "statusLastEditDate");
        tableName = new io.objectbox.Property<>(__INSTANCE, 12, 10, String.class, "tableName");
        pointOfSaleUniqueId = new io.objectbox.Property<>(__INSTANCE, 13, 11, String.class, "pointOfSaleUniqueId");
        // Stored as a String column; the converter class maps it to and from the BillStatus enum
        // held on the entity.
        status = new io.objectbox.Property<>(__INSTANCE, 14, 12, String.class, "status", false, "status",
                EnumConverters$BillStatusConverter.class, BillStatus.class);
        activeOrderNumber = new io.objectbox.Property<>(__INSTANCE, 15, 13, Integer.class, "activeOrderNumber");
        actualCourse = new io.objectbox.Property<>(__INSTANCE, 16, 14, Integer.class, "actualCourse");
        // Same pattern as status, converting the stored String to the BillType enum.
        billType = new io.objectbox.Property<>(__INSTANCE, 17, 15, String.class, "billType", false, "billType",
                EnumConverters$BillTypeConverter.class, BillType.class);
        movedToClosedBills = new io.objectbox.Property<>(__INSTANCE, 18, 24, booleanClass, "movedToClosedBills");
        allBillLineClosed = new io.objectbox.Property<>(__INSTANCE, 19, 17, booleanClass, "allBillLineClosed");
        reopenByUser = new io.objectbox.Property<>(__INSTANCE, 20, 18, booleanClass, "reopenByUser");
        firstImportAt = new io.objectbox.Property<>(__INSTANCE, 21, 23, Date.class, "firstImportAt");
        waiterName = new io.objectbox.Property<>(__INSTANCE, 22, 19, String.class, "waiterName");
        waiterUniqueId = new io.objectbox.Property<>(__INSTANCE, 23, 20, String.class, "waiterUniqueId");
        deliveryWaiterName = new io.objectbox.Property<>(__INSTANCE, 24, 21, String.class, "deliveryWaiterName");
        billClient = new io.objectbox.Property<>(__INSTANCE, 25, 22, String.class, "billClient");
        deliveryAddress = new io.objectbox.Property<>(__INSTANCE, 26, 28, String.class, "deliveryAddress");
        roomNumber = new io.objectbox.Property<>(__INSTANCE, 27, 27, String.class, "roomNumber");
        // Each entry sits at the index equal to its ordinal, databaseId at 0 through roomNumber at
        // 27, and the array is built only after every field above is assigned, since earlier it
        // would capture nulls.
        __ALL_PROPERTIES = new io.objectbox.Property[]{databaseId, uniqueId, billNumber, comment, openDate, closeDate,
                estimatedPreparationAt, estimatedDeliveryAt, acceptedExecutionAt, requestedPickupAt, lastEditDate,
                statusLastEditDate, tableName, pointOfSaleUniqueId, status, activeOrderNumber, actualCourse, billType,
                movedToClosedBills, allBillLineClosed, reopenByUser, firstImportAt, waiterName, waiterUniqueId,
                deliveryWaiterName, billClient, deliveryAddress, roomNumber};
        __ID_PROPERTY = databaseId;
        // Built last, after __INSTANCE and the columns exist: touching BillLineEntityInfo here may
        // start its static initializer, which reads BillEntityInfo.__INSTANCE back while this
        // block is still running and sees a non-null value only because it was assigned at the
        // top. The to-many getter returns the entity's own list, while
        // BillLineEntityInfo.billToOneId and the BillLine to-one getter tell the library which
        // BillLine rows belong to a bill.
        billLines = new RelationInfo<>(__INSTANCE, BillLineEntityInfo.__INSTANCE, new ToManyGetter<Bill, BillLine>() {
            @Override
            public List<BillLine> getToMany(Bill bill) {
                return bill.getBillLines();
            }
        }, BillLineEntityInfo.billToOneId, new ToOneGetter() {
            @Override
            public final ToOne getToOne(Object o) {
                return ((BillLine) o).getBillToOne();
            }
        });
    }
}
