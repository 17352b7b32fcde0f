/*
 * Writes a BillLine into the ObjectBox store. Any relation target that has not been stored yet is
 * put first. The line's properties are then streamed through grouped collect calls, opened with
 * PUT_FLAG_FIRST and closed with PUT_FLAG_COMPLETE, and the returned id is written back as the
 * line's remote id. The line type goes through its converter as a string, dates go in as epoch
 * milliseconds, and the two relations are stored as target ids.
 */
package com.eldevex.kds.domain.model;

import com.eldevex.kds.domain.converter.EnumConverters$BillLineTypeConverter;

import app.kds.order.BillLineType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class BillLineCursor extends Cursor<BillLine> {
    /**
     * put only calls the converter for a line type that is not null.
     */
    public final EnumConverters$BillLineTypeConverter billLineTypeConverter = new EnumConverters$BillLineTypeConverter();

    private static final BillLineEntityInfo.BillLineIdGetter ID_GETTER = BillLineEntityInfo.__ID_GETTER;

    /**
     * A put passes these ids beside each value, or 0 in their place for null values, which leaves
     * those properties unset.
     */
    private static final int __ID_uniqueId = BillLineEntityInfo.uniqueId.id;
    private static final int __ID_name = BillLineEntityInfo.name.id;
    private static final int __ID_amount = BillLineEntityInfo.amount.id;
    private static final int __ID_createdAt = BillLineEntityInfo.createdAt.id;
    private static final int __ID_course = BillLineEntityInfo.course.id;
    private static final int __ID_orderNumber = BillLineEntityInfo.orderNumber.id;
    private static final int __ID_billLineType = BillLineEntityInfo.billLineType.id;
    private static final int __ID_storno = BillLineEntityInfo.storno.id;
    private static final int __ID_included = BillLineEntityInfo.included.id;
    private static final int __ID_billLineProductName = BillLineEntityInfo.billLineProductName.id;
    private static final int __ID_parentBillLineUniqueId = BillLineEntityInfo.parentBillLineUniqueId.id;
    private static final int __ID_parentBillLineName = BillLineEntityInfo.parentBillLineName.id;
    private static final int __ID_variantName = BillLineEntityInfo.variantName.id;
    private static final int __ID_comment = BillLineEntityInfo.comment.id;
    private static final int __ID_dateStatusInLine = BillLineEntityInfo.dateStatusInLine.id;
    private static final int __ID_dateStatusInProgress = BillLineEntityInfo.dateStatusInProgress.id;
    private static final int __ID_dateStatusSpend = BillLineEntityInfo.dateStatusSpend.id;
    private static final int __ID_seat = BillLineEntityInfo.seat.id;
    private static final int __ID_directionName = BillLineEntityInfo.directionName.id;
    private static final int __ID_directionUniqueId = BillLineEntityInfo.directionUniqueId.id;
    private static final int __ID_cookClose = BillLineEntityInfo.cookClose.id;
    private static final int __ID_firstImportAt = BillLineEntityInfo.firstImportAt.id;
    private static final int __ID_statusPreparationToOneId = BillLineEntityInfo.statusPreparationToOneId.id;
    private static final int __ID_billToOneId = BillLineEntityInfo.billToOneId.id;

    /**
     * The store uses this factory to build a BillLineCursor for each cursor handle it opens within
     * a transaction.
     */
    public static final class BillLineCursorFactory implements CursorFactory<BillLine> {
        @Override
        public final Cursor<BillLine> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BillLineCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public BillLineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BillLineEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BillLine entity) {
        Long remoteId = ID_GETTER.getId(entity);
        // A line that has never been stored reports 0, the value the store reads as no id yet.
        return remoteId != null ? remoteId : 0;
    }

    @Override
    public long put(BillLine entity) {
        ToOne<StatusPreparation> statusPreparationToOne = entity.getStatusPreparationToOne();
        // A to-one whose target has not been stored has no id to record, so the target is put
        // first through a cursor for its own entity. After that, getTargetId returns the target's
        // new id.
        if (statusPreparationToOne != null && statusPreparationToOne.internalRequiresPutTarget()) {
            Cursor<StatusPreparation> targetCursor = getRelationTargetCursor(StatusPreparation.class);
            try {
                statusPreparationToOne.internalPutTarget(targetCursor);
            } finally {
                // The relation cursor is closed in finally, so it is released even when the nested
                // put throws.
                targetCursor.close();
            }
        }
        ToOne<Bill> billToOne = entity.getBillToOne();
        if (billToOne != null && billToOne.internalRequiresPutTarget()) {
            Cursor<Bill> targetCursor = getRelationTargetCursor(Bill.class);
            try {
                billToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uniqueId = entity.getUniqueId();
        int __id6 = uniqueId != null ? __ID_uniqueId : 0;
        String name = entity.getName();
        int __id20 = name != null ? __ID_name : 0;
        BillLineType billLineType = entity.getBillLineType();
        int __id7 = billLineType != null ? __ID_billLineType : 0;
        String billLineProductName = entity.getBillLineProductName();
        int __id11 = billLineProductName != null ? __ID_billLineProductName : 0;

        String __converted7 = __id7 != 0 ? billLineTypeConverter.convertToDatabaseValue(billLineType) : null;
        // The first string batch opens the record, and the key stays 0 until the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id6, uniqueId, __id20, name, __id7, __converted7, __id11, billLineProductName);

        String parentBillLineUniqueId = entity.getParentBillLineUniqueId();
        int __id12 = parentBillLineUniqueId != null ? __ID_parentBillLineUniqueId : 0;
        String parentBillLineName = entity.getParentBillLineName();
        int __id21 = parentBillLineName != null ? __ID_parentBillLineName : 0;
        String variantName = entity.getVariantName();
        int __id19 = variantName != null ? __ID_variantName : 0;
        String comment = entity.getComment();
        int __id8 = comment != null ? __ID_comment : 0;
        collect400000(cursor, 0, 0, __id12, parentBillLineUniqueId, __id21, parentBillLineName, __id19, variantName, __id8, comment);

        String directionName = entity.getDirectionName();
        int __id13 = directionName != null ? __ID_directionName : 0;
        String directionUniqueId = entity.getDirectionUniqueId();
        int __id14 = directionUniqueId != null ? __ID_directionUniqueId : 0;
        Date createdAt = entity.getCreatedAt();
        int __id4 = createdAt != null ? __ID_createdAt : 0;
        int course = entity.getCourse();
        // Course is written with its real property id on every put, because getCourse turns null
        // into 0. A null course is therefore stored as 0, while a null order number or seat stays
        // unset.
        int __id17 = __ID_course;
        Integer orderNumber = entity.getOrderNumber();
        int __id18 = orderNumber != null ? __ID_orderNumber : 0;
        Integer seat = entity.getSeat();
        int __id25 = seat != null ? __ID_seat : 0;
        Double amount = entity.getAmount();
        int __id3 = amount != null ? __ID_amount : 0;

        // Target ids are read after the nested puts above, so a newly stored target already has
        // its id; 0 means there is no target.
        long __rel13 = entity.getStatusPreparationToOne().getTargetId();
        long __rel14 = entity.getBillToOne().getTargetId();

        long __millisCreatedAt = __id4 != 0 ? createdAt.getTime() : 0;
        int __anInt17 = __id17 != 0 ? course : 0;
        int __anInt18 = __id18 != 0 ? orderNumber : 0;
        int __anInt25 = __id25 != 0 ? seat : 0;
        // Amount is unboxed only when it is set, and it fills the single double slot of the next
        // call.
        double __doubleAmount = __id3 != 0 ? amount : 0;

        // The slots are three strings (two used), an unused byte array, three longs for the two
        // relation ids and createdAt, three ints for course, order number and seat, an unused
        // float, and the double for amount. Relation ids are sent with their property ids on every
        // put, so a missing target is stored as id 0.
        collect313311(cursor, 0, 0, __id13, directionName, __id14, directionUniqueId, 0, null, 0, null, __ID_statusPreparationToOneId, __rel13, __ID_billToOneId, __rel14, __id4, __millisCreatedAt, __id17, __anInt17, __id18, __anInt18, __id25, __anInt25, 0, 0.0f, __id3, __doubleAmount);
        Date dateStatusInLine = entity.getDateStatusInLine();
        int __id15 = dateStatusInLine != null ? __ID_dateStatusInLine : 0;
        Date dateStatusInProgress = entity.getDateStatusInProgress();
        int __id16 = dateStatusInProgress != null ? __ID_dateStatusInProgress : 0;
        Date dateStatusSpend = entity.getDateStatusSpend();
        int __id5 = dateStatusSpend != null ? __ID_dateStatusSpend : 0;
        Date firstImportAt = entity.getFirstImportAt();
        int __id1 = firstImportAt != null ? __ID_firstImportAt : 0;

        long __millisDateStatusInLine = __id15 != 0 ? dateStatusInLine.getTime() : 0;
        long __millisDateStatusInProgress = __id16 != 0 ? dateStatusInProgress.getTime() : 0;
        long __millisDateStatusSpend = __id5 != 0 ? dateStatusSpend.getTime() : 0;
        long __millisFirstImportAt = __id1 != 0 ? firstImportAt.getTime() : 0;

        // The four date slots hold epoch milliseconds, and a null date keeps a 0 id and stays
        // unset.
        collect004000(cursor, 0, 0, __id15, __millisDateStatusInLine, __id16, __millisDateStatusInProgress, __id5, __millisDateStatusSpend, __id1, __millisFirstImportAt);
        Long remoteId = entity.getRemoteId();
        int __boolStorno = __ID_storno;
        boolean __boolValueStorno = entity.isStorno();
        int __boolIncluded = __ID_included;
        boolean __boolValueIncluded = entity.isIncluded();
        int __boolCookClose = __ID_cookClose;
        boolean __boolValueCookClose = entity.isCookClose();
        // The three flags are written as 1 or 0 with their real ids, and the fourth long slot is
        // unused. The key is the existing remote id, or 0 so the store assigns a new one, and the
        // returned id is the one written back.
        long id = collect004000(cursor, remoteId != null ? remoteId : 0, PUT_FLAG_COMPLETE, __boolStorno, __boolValueStorno ? 1 : 0, __boolIncluded, __boolValueIncluded ? 1 : 0, __boolCookClose, __boolValueCookClose ? 1 : 0,  0, 0);
        entity.setRemoteId(id);

        // Attaching the store lets the line's to-one relations load their targets afterwards.
        entity.__boxStore = boxStoreForEntities;
        return id;
    }
}
