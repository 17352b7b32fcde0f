/*
 * Writes a Bill into an ObjectBox store by streaming its properties into the native cursor through
 * a fixed sequence of collect calls. Each call carries a few property id and value pairs grouped
 * by value type. The first call opens the record with PUT_FLAG_FIRST, and the last one closes it
 * with PUT_FLAG_COMPLETE and returns the stored id, which is written back onto the entity as its
 * remote id. Enum values pass through the status and type converters, dates go in as epoch
 * milliseconds, and the bill's to-many bill lines are applied once the new id is known.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$BillStatusConverter;
import com.eldevex.kds.domain.converter.EnumConverters$BillTypeConverter;

import app.kds.order.BillStatus;
import app.kds.order.BillType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BillCursor extends Cursor<Bill> {
    /**
     * The converters belong to this cursor instance, and put only calls them for enum values that
     * are not null.
     */
    public final EnumConverters$BillStatusConverter billStatusConverter = new EnumConverters$BillStatusConverter();

    public final EnumConverters$BillTypeConverter billTypeConverter = new EnumConverters$BillTypeConverter();

    private static final BillEntityInfo.BillIdGetter ID_GETTER = BillEntityInfo.__ID_GETTER;

    /**
     * Property ids are resolved once from the entity info. A put passes one of them beside each
     * value, or 0 in its place when the value is null, so the store leaves that property unset.
     */
    private static final int __ID_uniqueId = BillEntityInfo.uniqueId.id;
    private static final int __ID_billNumber = BillEntityInfo.billNumber.id;
    private static final int __ID_comment = BillEntityInfo.comment.id;
    private static final int __ID_openDate = BillEntityInfo.openDate.id;
    private static final int __ID_closeDate = BillEntityInfo.closeDate.id;
    private static final int __ID_estimatedPreparationAt = BillEntityInfo.estimatedPreparationAt.id;
    private static final int __ID_estimatedDeliveryAt = BillEntityInfo.estimatedDeliveryAt.id;
    private static final int __ID_acceptedExecutionAt = BillEntityInfo.acceptedExecutionAt.id;
    private static final int __ID_requestedPickupAt = BillEntityInfo.requestedPickupAt.id;
    private static final int __ID_lastEditDate = BillEntityInfo.lastEditDate.id;
    private static final int __ID_statusLastEditDate = BillEntityInfo.statusLastEditDate.id;
    private static final int __ID_tableName = BillEntityInfo.tableName.id;
    private static final int __ID_pointOfSaleUniqueId = BillEntityInfo.pointOfSaleUniqueId.id;
    private static final int __ID_status = BillEntityInfo.status.id;
    private static final int __ID_activeOrderNumber = BillEntityInfo.activeOrderNumber.id;
    private static final int __ID_actualCourse = BillEntityInfo.actualCourse.id;
    private static final int __ID_billType = BillEntityInfo.billType.id;
    private static final int __ID_movedToClosedBills = BillEntityInfo.movedToClosedBills.id;
    private static final int __ID_allBillLineClosed = BillEntityInfo.allBillLineClosed.id;
    private static final int __ID_reopenByUser = BillEntityInfo.reopenByUser.id;
    private static final int __ID_firstImportAt = BillEntityInfo.firstImportAt.id;
    private static final int __ID_waiterName = BillEntityInfo.waiterName.id;
    private static final int __ID_waiterUniqueId = BillEntityInfo.waiterUniqueId.id;
    private static final int __ID_deliveryWaiterName = BillEntityInfo.deliveryWaiterName.id;
    private static final int __ID_billClient = BillEntityInfo.billClient.id;
    private static final int __ID_deliveryAddress = BillEntityInfo.deliveryAddress.id;
    private static final int __ID_roomNumber = BillEntityInfo.roomNumber.id;

    /**
     * The store uses this factory to build a BillCursor for each cursor handle it opens within a
     * transaction.
     */
    public static final class BillCursorFactory implements CursorFactory<Bill> {
        @Override
        public final Cursor<Bill> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BillCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }


    public BillCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BillEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Bill entity) {
        // A bill that has never been stored has a null remote id, which is reported as 0, the
        // value the store reads as no id yet.
        Long remoteId = ID_GETTER.getId(entity);
        return remoteId != null ? remoteId : 0;
    }

    @Override
    public long put(Bill entity) {
        String uniqueId = entity.getUniqueId();
        // Each value is paired with its property id, or with 0 when it is null, and a 0 id marks
        // the slot as unused. For example, a bill with no comment sends 0 and null in the comment
        // slot, and nothing is written for it.
        int __id5 = uniqueId != null ? __ID_uniqueId : 0;
        String billNumber = entity.getBillNumber();
        int __id6 = billNumber != null ? __ID_billNumber : 0;
        String comment = entity.getComment();
        int __id8 = comment != null ? __ID_comment : 0;
        String tableName = entity.getTableName();
        int __id10 = tableName != null ? __ID_tableName : 0;
        // PUT_FLAG_FIRST starts a new record, and the key argument stays 0 until the completing
        // call supplies it.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id5, uniqueId, __id6, billNumber, __id8,
                 comment, __id10, tableName);

        String pointOfSaleUniqueId = entity.getPointOfSaleUniqueId();
        int __id11 = pointOfSaleUniqueId != null ? __ID_pointOfSaleUniqueId : 0;
        BillStatus status = entity.getStatus();
        int __id12 = status != null ? __ID_status : 0;
        BillType billType = entity.getBillType();
        int __id15 = billType != null ? __ID_billType : 0;
        String waiterName = entity.getWaiterDisplayName();
        int __id24 = waiterName != null ? __ID_waiterName : 0;

        // Enums are stored as strings, and the converter is skipped when the id is 0, so a null
        // status or type never reaches it.
        String __converted12 = __id12 != 0 ? billStatusConverter.convertToDatabaseValue(status) : null;
        String __converted15 = __id15 != 0 ? billTypeConverter.convertToDatabaseValue(billType) : null;
        collect400000(cursor, 0, 0, __id11, pointOfSaleUniqueId, __id12, __converted12, __id15, __converted15, __id24, waiterName);

        String waiterUniqueId = entity.getWaiterUniqueId();
        int __id25 = waiterUniqueId != null ? __ID_waiterUniqueId : 0;
        String deliveryWaiterName = entity.getDeliveryWaiterName();
        int __id26 = deliveryWaiterName != null ? __ID_deliveryWaiterName : 0;
        String billClient = entity.getBillClient();
        int __id27 = billClient != null ? __ID_billClient : 0;
        String deliveryAddress = entity.getDeliveryAddress();
        int __id28 = deliveryAddress != null ? __ID_deliveryAddress : 0;
        collect400000(cursor, 0, 0, __id25, waiterUniqueId, __id26, deliveryWaiterName, __id27, billClient, __id28, deliveryAddress);

        String roomNumber = entity.getRoomNumber();
        int __id29 = roomNumber != null ? __ID_roomNumber : 0;
        Date openDate = entity.getOpenDate();
        int __id2 = openDate != null ? __ID_openDate : 0;
        Date closeDate = entity.getCloseDate();
        int __id3 = closeDate != null ? __ID_closeDate : 0;
        Date estimatedPreparationAt = entity.getEstimatedPreparationAt();
        int __id7 = estimatedPreparationAt != null ? __ID_estimatedPreparationAt : 0;
        Integer activeOrderNumber = entity.getActiveOrderNumber();
        int __id13 = activeOrderNumber != null ? __ID_activeOrderNumber : 0;
        Integer actualCourse = entity.getActualCourse();
        int __id14 = actualCourse != null ? __ID_actualCourse : 0;
        // Dates are stored as epoch milliseconds, so Date(1500) becomes 1500. A null date stays
        // unset rather than being stored as 0, because its id is 0 as well.
        long __millisOpenDate = __id2 != 0 ? openDate.getTime() : 0;
        long __millisCloseDate = __id3 != 0 ? closeDate.getTime() : 0;
        long __millisEstimatedPreparationAt = __id7 != 0 ? estimatedPreparationAt.getTime() : 0;
        // Unboxing happens only when the id is set, so a null Integer is never unboxed.
        int __anInt13 = __id13 != 0 ? activeOrderNumber : 0;
        int __anInt14 = __id14 != 0 ? actualCourse : 0;

        // The moved flag has no null state, so it is written with its real property id on every
        // put.
        int __boolMovedToClosedBills = __ID_movedToClosedBills;
        boolean __boolValueMovedToClosedBills = entity.isMovedToClosedBills();

        // This call takes three strings, one byte array, three longs, three ints, one float and
        // one double. Only the first string slot is used here, and the byte array, float and
        // double slots get 0 ids. The three longs carry the open, close and preparation dates, and
        // the ints carry the two numbers plus the moved flag as 1 or 0.
        collect313311(cursor, 0, 0, __id29, roomNumber, 0, null, 0, null, 0, null, __id2, __millisOpenDate, __id3,
                __millisCloseDate, __id7, __millisEstimatedPreparationAt,  __id13, __anInt13, __id14, __anInt14,
                __boolMovedToClosedBills, __boolValueMovedToClosedBills ? 1 : 0, 0, 0.0f, 0, 0.0);

        Date estimatedDeliveryAt = entity.getEstimatedDeliveryAt();
        int __id4 = estimatedDeliveryAt != null ? __ID_estimatedDeliveryAt : 0;
        Date acceptedExecutionAt = entity.getAcceptedExecutionAt();
        int __id18 = acceptedExecutionAt != null ? __ID_acceptedExecutionAt : 0;
        Date requestedPickupAt = entity.getRequestedPickupAt();
        int __id19 = requestedPickupAt != null ? __ID_requestedPickupAt : 0;
        Date lastEditDate = entity.getLastEditDate();
        int __id1 = lastEditDate != null ? __ID_lastEditDate : 0;

        long __millisEstimatedDeliveryAt = __id4 != 0 ? estimatedDeliveryAt.getTime() : 0;
        long __millisAcceptedExecutionAt = __id18 != 0 ? acceptedExecutionAt.getTime() : 0;
        long __millisRequestedPickupAt = __id19 != 0 ? requestedPickupAt.getTime() : 0;
        long __millisLastEditDate = __id1 != 0 ? lastEditDate.getTime() : 0;

        collect004000(cursor, 0, 0, __id4, __millisEstimatedDeliveryAt, __id18, __millisAcceptedExecutionAt,
                __id19, __millisRequestedPickupAt, __id1, __millisLastEditDate);

        Long remoteId = entity.getRemoteId();
        Date statusLastEditDate = entity.getStatusLastEditDate();
        int __id9 = statusLastEditDate != null ? __ID_statusLastEditDate : 0;
        Date firstImportAt = entity.getFirstImportAt();
        int __id16 = firstImportAt != null ? __ID_firstImportAt : 0;

        long __millisStatusLastEditDate = __id9 != 0 ? statusLastEditDate.getTime() : 0;
        long __millisFirstImportAt = __id16 != 0 ? firstImportAt.getTime() : 0;
        // The completing call passes the existing remote id as the key, or 0 for a new bill so the
        // store assigns one. The returned id is the one actually used, and it is written back so
        // that later puts update the same record.
        long id = collect004000(cursor, remoteId != null ? remoteId : 0, PUT_FLAG_COMPLETE, __id9, __millisStatusLastEditDate, __id16,
                __millisFirstImportAt, __ID_allBillLineClosed, entity.isAllBillLineClosed() ? 1 : 0,__ID_reopenByUser, entity.isReopenByUser() ? 1 : 0);
        entity.setRemoteId(id);

        // Attaching the store lets the entity's relations load their targets afterwards.
        entity.__boxStore = boxStoreForEntities;

        // To-many changes are applied only after the id is set, since each bill-line link refers
        // to this bill's id.
        checkApplyToManyToDb(entity.getBillLines(), BillLine.class);

        return id;
    }
}
