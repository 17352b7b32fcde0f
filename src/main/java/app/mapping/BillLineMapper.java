/*
 * Converts synced order records into BillLine entities and appends them to a bill's line list,
 * linking each to its parent line. Order and bundle lines are returned so that callers can attach
 * children to them. Bundle lines create their own modifier children.
 */
package app.mapping;

import app.base.Mapper;

import app.kds.order.BillLineType;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;

import java.util.ArrayList;
import java.util.UUID;

import lines.LineDto;

import app.sync.dto.ItemDto;
import app.sync.dto.SyncDetailRecord;
import app.sync.dto.SyncFullRecord;
import app.sync.dto.SyncRecord;
import app.sync.dto.SyncSummaryRecord;

public final class BillLineMapper extends Mapper {
    public static void appendAdditionLine(SyncRecord addition, Bill bill, BillLine parentBill) {
        BillLine billLine = new BillLine();
        billLine.setBillLineType(BillLineType.ADDITION);
        billLine.setName(addition.reference);
        billLine.setAmount(addition.price);
        // Storno and included are copied from the record's visible and enabled flags.
        billLine.setStorno(addition.visible);
        billLine.setIncluded(addition.enabled);
        billLine.setUniqueId(UUID.randomUUID().toString());
        // Addition lines have no own timestamp, so they take the parent's creation time.
        billLine.setCreatedAt(parentBill.getCreatedAt());
        billLine.setParentBillLine(parentBill);
        bill.getBillLines().add(billLine);
    }

    public static BillLine appendOrderLine(SyncDetailRecord item, Bill bill, BillLine parentBill, BillLineType billLineType) {
        BillLine billLine = new BillLine();
        Integer num = item.revision;
        ItemDto itemDto = item.category;
        // A missing revision becomes seat 0 rather than leaving the seat unset.
        if (num == null) {
            billLine.setSeat(0);
        } else {
            billLine.setSeat(num);
        }
        billLine.setUniqueId(item.code);
        billLine.setName(item.description);
        billLine.setComment(item.reference);
        billLine.setAmount(item.price);
        billLine.setCreatedAt(item.createdAt);
        billLine.setCourse(item.quantity);
        billLine.setOrderNumber(item.sortOrder);
        billLine.setStorno(false);
        // The status value must be a String; a status object that is null or holds another type
        // throws here.
        billLine.setDirectionUniqueId((String) item.status.value);
        billLine.setBillLineType(billLineType);
        billLine.resetStatusDates();
        if (itemDto != null) {
            billLine.setVariantName(itemDto.variantName);
            billLine.setBillLineProductName(itemDto.productName);
        }
        billLine.setParentBillLine(parentBill);
        bill.getBillLines().add(billLine);
        return billLine;
    }

    public static void appendModifierLine(SyncSummaryRecord syncSummaryRecord, Bill bill, BillLine parentBill) {
        BillLine billLine = new BillLine();
        billLine.setBillLineType(BillLineType.ADDITION);
        billLine.setName(syncSummaryRecord.note);
        billLine.setAmount(syncSummaryRecord.price);
        // Modifier lines are always marked storno and not included, whatever the summary record
        // holds.
        billLine.setStorno(true);
        billLine.setIncluded(false);
        billLine.setUniqueId(UUID.randomUUID().toString());
        billLine.setCreatedAt(parentBill.getCreatedAt());
        billLine.setParentBillLine(parentBill);
        bill.getBillLines().add(billLine);
    }

    public static BillLine appendBundleLine(SyncFullRecord syncFullRecord, Bill bill, BillLine parentBill, BillLineType billLineType) {
        BillLine billLine = new BillLine();
        billLine.setUniqueId(syncFullRecord.name);
        billLine.setName(syncFullRecord.code);
        billLine.setAmount(syncFullRecord.price);
        billLine.setCreatedAt(syncFullRecord.createdAt);
        billLine.setCourse(syncFullRecord.quantity);
        billLine.setOrderNumber(syncFullRecord.sortOrder);
        billLine.setStorno(true);
        billLine.setBillLineType(billLineType);
        billLine.setDirectionUniqueId((String) syncFullRecord.status.value);
        if (syncFullRecord.category != null) {
            billLine.setBillLineProductName(syncFullRecord.category.productName);
            billLine.setVariantName(syncFullRecord.category.variantName);
        }
        // The items list must hold SyncSummaryRecord instances; the unchecked cast fails only when
        // an element is read.
        for (SyncSummaryRecord syncSummaryRecord : (ArrayList<SyncSummaryRecord>) syncFullRecord.items) {
            // Modifiers are added to the bill before the bundle line itself, so they precede their
            // parent in the bill's list.
            appendModifierLine(syncSummaryRecord, bill, billLine);
        }
        billLine.setParentBillLine(parentBill);
        bill.getBillLines().add(billLine);
        return billLine;
    }

    public static boolean isActualCourse(LineDto lineDto) {
        // Throws when the key is null.
        return lineDto.key.equals("actualCourse");
    }
}
