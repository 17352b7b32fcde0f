/*
 * Persists a bill and its bill lines as an ObjectBox entity, and derives readiness and dates from
 * those lines. isReadyBy and updateAllBillLineClosed compare each line's preparation status value
 * against a target OrderStatus, restricted to a list of direction ids. updateFrom copies the
 * header fields of an incoming bill, merges its lines, and records the first import time only
 * once. statusLastEditDate is the later of the bill's edit date and the newest preparation edit on
 * a non-storno line. getEarliestOpenDate is taken from the lines with the lowest order number.
 * Every field is JsonTransient.
 */
package com.eldevex.kds.domain.model;

import app.entity.RelationUpdater;
import app.entity.SyncableEntity;
import app.functional.DateUtils;
import app.functional.FluentCollections;
import app.functional.Stream;
import json.JsonTransient;
import app.kds.order.BillLineType;
import app.kds.order.BillStatus;
import app.kds.order.BillType;
import app.kds.order.OrderStatus;

import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

@Entity
public class Bill implements SyncableEntity {

    /**
     * Store handle the ToMany relation uses to load lines; transient, so it is not persisted as a
     * bill property.
     */
    transient BoxStore __boxStore;

    private @JsonTransient
    Long databaseId;

    private @JsonTransient
    String uniqueId;

    private @JsonTransient
    boolean allBillLineClosed;

    private @JsonTransient
    boolean movedToClosedBills;

    private @JsonTransient
    boolean reopenByUser;

    private @JsonTransient
    Date openDate;

    private @JsonTransient
    Date closeDate;

    private @JsonTransient
    String tableName;

    private @JsonTransient
    String billNumber;

    private @JsonTransient
    String pointOfSaleUniqueId;

    /**
     * The relation is bound to this bill through BillEntityInfo.billLines, so lines added here are
     * stored as links from this bill.
     */
    private @JsonTransient
    ToMany<BillLine> billLines = new ToMany<>(this, BillEntityInfo.billLines);

    private @JsonTransient
    String comment;

    private @JsonTransient
    BillStatus status;

    private @JsonTransient
    Date lastEditDate;

    /**
     * The epoch value is the marker updateFrom reads as never imported.
     */
    private @JsonTransient
    Date firstImportAt = new Date(0);

    private @JsonTransient
    BillType billType;

    private @JsonTransient
    String waiterName;

    private @JsonTransient
    String waiterUniqueId;

    private @JsonTransient
    String deliveryWaiterName;

    private @JsonTransient
    String billClient;

    private @JsonTransient
    String deliveryAddress;

    private @JsonTransient
    String roomNumber;

    private @JsonTransient
    Date estimatedPreparationAt;

    private @JsonTransient
    Date estimatedDeliveryAt;

    private @JsonTransient
    Date requestedPickupAt;

    private @JsonTransient
    Date acceptedExecutionAt;

    private @JsonTransient
    Date statusLastEditDate;

    private @JsonTransient
    Integer actualCourse;

    private @JsonTransient
    Integer activeOrderNumber;

    public Bill() {
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uuid) {
        this.uniqueId = uuid;
    }

    public void setAllBillLineClosed(boolean billLineClosed) {
        allBillLineClosed = billLineClosed;
    }

    public void addBillLine(BillLine billLine) {
        billLines.add(billLine);
    }

    public void setBillClient(String billClient) {
        this.billClient = billClient;
    }

    /**
     * Returns false at the first line whose direction is in the list and whose preparation value
     * is below orderStatus; lines without a preparation status are ignored. Storno lines are not
     * excluded here. An empty direction list matches nothing, so the result is true. Example:
     * target value 3 and a matching line at 2 gives false.
     */
    public boolean isReadyBy(ArrayList<String> directionUniqueId, OrderStatus orderStatus) {
        for (BillLine billLine : billLines) {
            if(billLine.getStatusPreparation() == null)
                continue;
            if (directionUniqueId.contains(billLine.getDirectionUniqueId()) && (billLine.getStatusPreparation()
                    .getStatusPreparation2().getValue() < orderStatus.getValue()))
                return false;
        }
        return true;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    /**
     * Starts from true and clears the flag at the first line that blocks closing. A line blocks
     * when it has a preparation status, is in the listed directions (or the list is empty), is not
     * storno, and its value is below the mode's last status. Example: last status 4 and a line at
     * 3 gives false. The result is both stored and returned.
     */
    public boolean updateAllBillLineClosed(StatusChangeMode statusChangeSettings, ArrayList<String> directionUniqueId) {
        allBillLineClosed = true;
        OrderStatus orderStatus = statusChangeSettings.getLastStatus();
        // an empty direction list means that every direction is taken into account
        for (BillLine billLine : billLines) {
            if (billLine.getStatusPreparation() != null
                    && (directionUniqueId.size() <= 0 || directionUniqueId.contains(billLine.getDirectionUniqueId()))
                    && !billLine.isStorno()
                    && billLine.getStatusPreparation().getStatusPreparation2().getValue() < orderStatus.getValue()) {
                allBillLineClosed = false;
                break;
            }
        }
        return allBillLineClosed;
    }

    public void setBillType(BillType billType) {
        this.billType = billType;
    }

    public void markMovedToClosedBills() {
        this.movedToClosedBills = true;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryWaiterName(String deliveryWaiterName) {
        this.deliveryWaiterName = deliveryWaiterName;
    }

    public void setEstimatedDeliveryAt(Date estimatedDeliveryAt) {
        this.estimatedDeliveryAt = estimatedDeliveryAt;
    }

    public void setEstimatedPreparationAt(Date estimatedPreparationAt) {
        this.estimatedPreparationAt = estimatedPreparationAt;
    }

    public void setLastEditDate(Date lastEditDate) {
        this.lastEditDate = lastEditDate;
    }

    public void setMovedToClosedBills(boolean movedToClosedBills) {
        this.movedToClosedBills = movedToClosedBills;
    }

    public void setOpenDate(Date openDate) {
        this.openDate = openDate;
    }

    public void setReopenByUser(boolean reopenByUser) {
        this.reopenByUser = reopenByUser;
    }

    public void setRequestedPickupAt(Date requestedPickupAt) {
        this.requestedPickupAt = requestedPickupAt;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setStatus(BillStatus status) {
        this.status = status;
    }

    public void setStatusLastEditDate(Date statusLastEditDate) {
        this.statusLastEditDate = statusLastEditDate;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setWaiterName(String waiterName) {
        this.waiterName = waiterName;
    }

    /**
     * Takes the non-storno lines that have a preparation status and finds the largest preparation
     * edit time in milliseconds. When at least one exists, lastEditDate must be non-null here or
     * getTime throws.
     */
    public void updateStatusLastEditDate() {
        Long updated = (Long) FluentCollections.on(billLines).filter(Bill::isOpenLineWithDate).map(BillLine::getStatusPreparation).filter(Bill::isPreparationPresent).max(Bill::preparationLastEditTime);
        if (updated != null) {
            // Math.max keeps the status date from falling before the bill's own edit. Example:
            // bill edited at 1000 ms and newest preparation at 1500 ms gives 1500; with a
            // preparation at 800 ms it stays 1000.
            this.statusLastEditDate = new Date(Math.max(lastEditDate.getTime(), updated));
        } else {
            // With no qualifying line, the bill's own edit date is used as is, even if null.
            this.statusLastEditDate = lastEditDate;
        }
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    @Override
    public Date getLastEditDate() {
        return lastEditDate;
    }

    @Override
    public Long getRemoteId() {
        return this.databaseId;
    }

    @Override
    public void setRemoteId(Long remoteId) {
        this.databaseId = remoteId;
    }

    public String getDeliveryWaiterName() {
        return deliveryWaiterName;
    }

    public Date getEstimatedDeliveryAt() {
        return estimatedDeliveryAt;
    }

    private static boolean isPreparationPresent(StatusPreparation p) {
        return p != null;
    }

    public Date getEstimatedPreparationAt() {
        return estimatedPreparationAt;
    }

    public Date getFirstImportAt() {
        return firstImportAt;
    }

    public Date getOpenDate() {
        return openDate;
    }

    /**
     * Returns the first non-empty preparation order number in relation order, or "" when no line
     * has one.
     */
    public String getLineDescription() {
        for (BillLine billLine : billLines) {
            if(billLine.getStatusPreparation() == null)
                continue;
            if (billLine.getStatusPreparation() != null && billLine.getStatusPreparation().getOrderNumber() != null && !billLine.getStatusPreparation().getOrderNumber().isEmpty()) {
                return billLine.getStatusPreparation().getOrderNumber();
            }
        }
        return "";
    }

    public String getPointOfSaleUniqueId() {
        return pointOfSaleUniqueId;
    }

    public Date getRequestedPickupAt() {
        return requestedPickupAt;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public BillStatus getStatus() {
        return status;
    }

    public Date getStatusLastEditDate() {
        return statusLastEditDate;
    }

    public String getTableName() {
        return tableName;
    }

    public String getWaiterName() {
        return waiterName;
    }

    /**
     * Gives the same value as getWaiterName.
     */
    public String getWaiterDisplayName() {
        return waiterName;
    }

    public String getWaiterUniqueId() {
        return waiterUniqueId;
    }

    public void setWaiterUniqueId(String waiterUniqueId) {
        this.waiterUniqueId = waiterUniqueId;
    }

    /**
     * Copies header fields and lines from the incoming bill. databaseId, the closed, moved and
     * reopen flags, and statusLastEditDate are not copied, so they keep their local values across
     * a sync.
     */
    public void updateFrom(Bill bill) {
        this.uniqueId = bill.uniqueId;
        this.billNumber = bill.billNumber;
        this.comment = bill.comment;
        this.openDate = bill.openDate;
        this.closeDate = bill.closeDate;
        this.estimatedPreparationAt = bill.estimatedPreparationAt;
        this.estimatedDeliveryAt = bill.estimatedDeliveryAt;
        this.requestedPickupAt = bill.requestedPickupAt;
        this.acceptedExecutionAt = bill.acceptedExecutionAt;
        this.lastEditDate = bill.lastEditDate;
        this.tableName = bill.tableName;
        this.pointOfSaleUniqueId = bill.pointOfSaleUniqueId;
        this.status = bill.status;
        this.actualCourse = bill.actualCourse;
        this.billType = bill.billType;
        this.waiterName = bill.waiterName;
        this.waiterUniqueId = bill.waiterUniqueId;
        this.deliveryWaiterName = bill.deliveryWaiterName;
        this.billClient = bill.billClient;
        this.deliveryAddress = bill.deliveryAddress;
        this.roomNumber = bill.roomNumber;
        this.activeOrderNumber = bill.activeOrderNumber;
        // Reconciles this relation with the incoming lines, using each line's unique id as the
        // matching key.
        RelationUpdater.updateToMany(this.billLines, bill.billLines, BillLine::getUniqueId);
        // The first import time is set once, when it is null or still the epoch marker; later
        // updates leave it unchanged.
        if (this.firstImportAt == null || this.firstImportAt.getTime() == 0) {
            this.firstImportAt = DateUtils.now();
        }
    }

    public boolean isAllBillLineClosed() {
        return allBillLineClosed;
    }

    public boolean isMovedToClosedBills() {
        return movedToClosedBills;
    }

    public boolean isReopenByUser() {
        return reopenByUser;
    }

    public void resetMovedToClosedBills() {
        this.movedToClosedBills = false;
    }

    public void setAcceptedExecutionAt(Date acceptedExecutionAt) {
        this.acceptedExecutionAt = acceptedExecutionAt;
    }

    public void setActiveOrderNumber(Integer activeOrderNumber) {
        this.activeOrderNumber = activeOrderNumber;
    }

    public void setActualCourse(Integer actualCourse) {
        this.actualCourse = actualCourse;
    }

    @Override
    public String getLabel() {
        return getUniqueId();
    }

    public BillType getBillType() {
        return billType;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public String getComment() {
        return comment;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public Integer getActiveOrderNumber() {
        return activeOrderNumber;
    }

    public Integer getActualCourse() {
        return actualCourse;
    }

    public String getBillClient() {
        return billClient;
    }

    public ToMany<BillLine> getBillLines() {
        return billLines;
    }

    /**
     * True when any line is of type SUB_BILL_LINE_OR_ADDITION; false for a bill without lines.
     */
    public boolean hasMatchingBillLine(){
        return Stream.on(billLines).anyMatch(Bill::isSubLineOrAdditionLine);
    }

    /**
     * The name mentions a date, but the check only requires a non-storno line with a preparation
     * status.
     */
    private static boolean isOpenLineWithDate(BillLine line) {
        return !line.isStorno() && line.getStatusPreparation() != null;
    }

    private static boolean isSubLineOrAdditionLine(BillLine line) {
        return line.getBillLineType() == BillLineType.SUB_BILL_LINE_OR_ADDITION;
    }

    /**
     * Assumes the preparation status has a last edit date; a null one throws NullPointerException.
     */
    private static Long preparationLastEditTime(StatusPreparation p) {
        return p.getLastEditDate().getTime();
    }

    /**
     * Keeps relation order and returns PARENT lines plus sub or addition lines that name a parent.
     * Other types and sub lines without a parent id are left out.
     */
    public ArrayList <BillLine> getPrimaryLines() {
        ArrayList<BillLine> primaryBillLines = new ArrayList<>();
        for (BillLine billLine : billLines) {
            if (billLine.getBillLineType() == BillLineType.PARENT) {
                primaryBillLines.add(billLine);
            } else if (billLine.getBillLineType() == BillLineType.SUB_BILL_LINE_OR_ADDITION) {
                if (billLine.getParentBillLineUniqueId() != null) {
                    primaryBillLines.add(billLine);
                }
            }
        }
        return primaryBillLines;
    }

    public Date getAcceptedExecutionAt() {
        return acceptedExecutionAt;
    }

    /**
     * Finds the lowest non-null order number among the lines, then returns the latest edit date
     * among lines with that number. Example: order numbers 3, 1, null, 1 select the two lines
     * numbered 1, and the later of their edit dates is returned. With no numbered line it falls
     * back to openDate.
     */
    public Date getEarliestOpenDate() {
        Collection lines = FluentCollections.on(billLines).items;
        Integer earliestOrderNumber = null;
        if (lines != null) {
            // lowest order number among the bill lines
            for (BillLine billLine : (Collection<BillLine>) lines) {
                Integer orderNumber = billLine.getOrderNumber();
                // Skips null numbers and any number not strictly lower, so only a smaller value
                // replaces the current minimum.
                if (orderNumber == null || earliestOrderNumber != null && orderNumber.compareTo(earliestOrderNumber) >= 0) {
                    continue;
                }
                earliestOrderNumber = orderNumber;
            }
        }
        if (earliestOrderNumber != null) {
            // The minimum is reassigned inside the loop, so it is copied to a local the lambda can
            // capture.
            Integer matchedOrderNumber = earliestOrderNumber;
            return (Date) FluentCollections.on(billLines).filter(billLine -> lineHasOrderNumber(matchedOrderNumber, billLine)).max(BillLine::getLastEditDate);
        }
        return openDate;
    }

    private static boolean lineHasOrderNumber(Integer orderNumber, BillLine line) {
        return orderNumber.equals(line.getOrderNumber());
    }
}
