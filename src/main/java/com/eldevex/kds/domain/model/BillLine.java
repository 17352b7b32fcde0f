/*
 * Models one line of a bill as a stored entity with scalar fields plus two to-one links, one to
 * its preparation status and one to its bill. The parent-child structure among lines is held by
 * the parent's uniqueId and name copied onto the child, not by a relation, so finding children
 * means scanning every line of the bill. The static matchers sort a line into a separated
 * sub-line, an inner sub-line or an addition, using its type, whether it has a preparation status
 * and whether it has children of its own. getRemoteId and setRemoteId map onto the database id
 * that the cursor writes back after a put.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import app.entity.ExcludedField;
import app.functional.DateUtils;
import app.functional.Stream;
import json.JsonTransient;
import app.kds.order.BillLineType;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.Date;

@Entity
public class BillLine implements EditableEntity {

    /**
     * The cursor sets this after a put so that the to-one relations can resolve their targets.
     */
    transient BoxStore __boxStore;
    @JsonTransient
    private String uniqueId;
    @JsonTransient
    private String name;
    @JsonTransient
    private Double amount;
    @JsonTransient
    private Date createdAt;
    @JsonTransient
    private Integer orderNumber;
    @JsonTransient
    private Integer course;
    @JsonTransient
    private BillLineType billLineType;
    @JsonTransient
    private String directionName;
    @JsonTransient
    private String directionUniqueId;
    @JsonTransient
    private String parentBillLineUniqueId;
   @JsonTransient
   private String parentBillLineName;
    @JsonTransient
    private Integer seat;
    @JsonTransient
    private boolean included;
    @JsonTransient
    private boolean storno;
    @JsonTransient
    private String billLineProductName;
    @JsonTransient
    private String variantName;
    @JsonTransient
    private String comment;
    @JsonTransient
    private boolean cookClose;
    @JsonTransient
    private Date dateStatusInLine;
    @JsonTransient
    private Date dateStatusInProgress;
    @JsonTransient
    private Date dateStatusSpend;
    /**
     * Epoch 0 stands for not yet imported, and copyFrom replaces it with the current time on the
     * first copy.
     */
    @JsonTransient
    private Date firstImportAt = new Date(0);
    /**
     * The relation stores only the target's id, and getStatusPreparation loads the target through
     * it.
     */
    @ExcludedField
    private ToOne<StatusPreparation> statusPreparationToOne = new ToOne<>(this, BillLineEntityInfo.statusPreparationToOne);
    @ExcludedField
    private ToOne<Bill> billToOne = new ToOne<>(this, BillLineEntityInfo.billToOne);
    @JsonTransient
    private Long databaseId;

    @Override
    public void setRemoteId(Long id) {
        this.databaseId = id;
    }

    @Override
    public Date getLastEditDate() {
        // Lines keep no edit timestamp of their own, so none is reported.
        return null;
    }

    @Override
    public Long getRemoteId() {
        return databaseId;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public String getParentBillLineName() {
        return this.parentBillLineName;
    }

    public String getParentBillLineUniqueId() {
        return this.parentBillLineUniqueId;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public StatusPreparation getStatusPreparation() {
        return statusPreparationToOne.getTarget();
    }

    public ToOne<StatusPreparation> getStatusPreparationToOne() {
        return this.statusPreparationToOne;
    }

    // Lines of the same bill whose parent is this line.
    public ArrayList<BillLine> getBillLinesInSameBill() {
        // Scans every line of the bill and keeps those whose parentBillLineUniqueId equals this
        // line's uniqueId. It needs the bill relation to resolve, and each call repeats the full
        // scan.
        return Stream.on(getBill().getBillLines()).filter(billLine -> isParentOf(this, billLine)).toList();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getVariantName() {
        return variantName;
    }

    /**
     * Copies the imported data fields but leaves the database id, both relations and cookClose as
     * they are. A stored line therefore keeps its identity, links and cookClose flag when newer
     * data is copied onto it.
     */
    public void copyFrom(BillLine billLine) {
        this.uniqueId = billLine.uniqueId;
        this.name = billLine.name;
        this.amount = billLine.amount;
        this.createdAt = billLine.createdAt;
        this.course = billLine.course;
        this.orderNumber = billLine.orderNumber;
        this.billLineType = billLine.billLineType;
        this.storno = billLine.storno;
        this.included = billLine.included;
        this.billLineProductName = billLine.billLineProductName;
        this.variantName = billLine.variantName;
        this.comment = billLine.comment;
        this.dateStatusInLine = billLine.dateStatusInLine;
        this.dateStatusInProgress = billLine.dateStatusInProgress;
        this.dateStatusSpend = billLine.dateStatusSpend;
        this.seat = billLine.seat;
        this.directionUniqueId = billLine.directionUniqueId;
        this.directionName = billLine.directionName;
        this.parentBillLineUniqueId = billLine.parentBillLineUniqueId;
        this.parentBillLineName = billLine.parentBillLineName;
        // The check looks at this line's own firstImportAt, not the source's, so the import time
        // is stamped once and kept on later copies.
        if (firstImportAt == null || firstImportAt.getTime() == 0) {
            this.firstImportAt = DateUtils.now();
        }
    }

    public void resetStatusDates() {
        // With a preparation status, the in-line time is taken from when that status was created;
        // without one it falls back to now. The in-progress and spend times are reset to now
        // either way.
        if (getStatusPreparation() == null) {
            this.dateStatusInLine = DateUtils.now();
        } else {
            this.dateStatusInLine = getStatusPreparation().getCreatedAt();
        }
        this.dateStatusInProgress = DateUtils.now();
        this.dateStatusSpend = DateUtils.now();
    }

    public boolean isCookClose() {
        return cookClose;
    }

    public boolean isIncluded() {
        return included;
    }

    public boolean isStorno() {
        return storno;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBill(Bill bill) {
        this.billToOne.setTarget(bill);
    }

    public void setBillLineProductName(String billLineProductName) {
        this.billLineProductName = billLineProductName;
    }

    public void setBillLineType(BillLineType billLineType) {
        this.billLineType = billLineType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCookClose(boolean cookClose) {
        this.cookClose = cookClose;
    }

    public void setCourse(Integer course) {
        this.course = course;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public Double getAmount() {
        return amount;
    }

    public void setDirectionUniqueId(String directionUniqueId) {
        this.directionUniqueId = directionUniqueId;
    }

    @Override
    public String getLabel() {
        return getUniqueId();
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    public Bill getBill() {
        return billToOne.getTarget();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public static boolean isSeparatedSubBillLine(BillLine billLine) {
        return matchesSeparatedSubBillLine(billLine);
    }

    private static boolean matchesSeparatedSubBillLine(BillLine billLine) {
        // A separated sub-line has type SUB_BILL_LINE or SUB_BILL_LINE_OR_ADDITION and a
        // preparation status attached. For example, a SUB_BILL_LINE_OR_ADDITION with a status
        // counts as separated whatever children it has.
        return Stream.asList(BillLineType.SUB_BILL_LINE_OR_ADDITION, BillLineType.SUB_BILL_LINE).contains(billLine.billLineType) && billLine.getStatusPreparation() != null;
    }

    public static boolean isInnerSubBillLine(BillLine billLine) {
        return matchesInnerSubBillLine(billLine);
    }

    private static boolean matchesInnerSubBillLine(BillLine billLine) {
        // An inner sub-line is any SUB_BILL_LINE, or a SUB_BILL_LINE_OR_ADDITION without a status
        // that has at least one child. A SUB_BILL_LINE that has a status therefore matches both
        // this test and the separated one.
        return billLine.billLineType == BillLineType.SUB_BILL_LINE || (billLine.billLineType == BillLineType.SUB_BILL_LINE_OR_ADDITION && billLine.getStatusPreparation() == null && (billLine.getAdditions().size() > 0 || billLine.getSubBillLines().size() > 0));
    }

    public static boolean isBillLineAddition(BillLine billLine) {
        return matchesBillLineAddition(billLine);
    }

    private static boolean matchesBillLineAddition(BillLine billLine) {
        // An addition is any ADDITION, or a SUB_BILL_LINE_OR_ADDITION without a status and with no
        // children, the exact complement of the inner case for that type. For example, such a line
        // with one child is inner, and with no children it is an addition.
        return billLine.billLineType == BillLineType.ADDITION || (billLine.billLineType == BillLineType.SUB_BILL_LINE_OR_ADDITION && billLine.getStatusPreparation() == null && billLine.getAdditions().size() == 0 && billLine.getSubBillLines().size() == 0);
    }

    public static boolean isParentOf(BillLine parentBillLine, BillLine childBillLine) {
        // Parenthood is a uniqueId match: a line with uniqueId "A" is the parent of every line
        // whose parentBillLineUniqueId is "A".
        return parentBillLine.uniqueId.equals(childBillLine.parentBillLineUniqueId);
    }

    public ArrayList<BillLine> getSubBillLines() {
        // Keeps the children that are sub-lines of either kind. Classifying a child asks for that
        // child's own children, so the check recurses down the tree and rescans the bill's lines
        // at each level.
        return Stream.on(getBillLinesInSameBill()).filter(billLine -> isInnerSubBillLine(billLine) || isSeparatedSubBillLine(billLine)).toList();
    }

    public ArrayList<BillLine> getAdditions() {
        return Stream.on(getBillLinesInSameBill()).filter(billLine -> isBillLineAddition(billLine)).toList();
    }

    public String getName() {
        return name;
    }

    public ToOne<Bill> getBillToOne() {
        return billToOne;
    }

    public BillLineType getBillLineType() {
        return billLineType;
    }

    public String getComment() {
        return comment;
    }

    public int getCourse() {
        // A null course is reported as 0, so neither callers nor the cursor see null here.
        return course == null ? 0 : course;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDateStatusInLine() {
        return dateStatusInLine;
    }

    public Date getDateStatusInProgress() {
        return dateStatusInProgress;
    }

    public Date getDateStatusSpend() {
        return dateStatusSpend;
    }

    public String getDirectionName() {
        return directionName;
    }

    public String getDirectionUniqueId() {
        return directionUniqueId;
    }

    public String getBillLineProductName() {
        return billLineProductName;
    }

    public Date getFirstImportAt() {
        return firstImportAt;
    }

    public void setParentBillLine(BillLine parentBillLine) {
        // A null parent clears both copied fields together, so the parent's uniqueId and name
        // never get out of step.
        if (parentBillLine != null) {
            this.parentBillLineUniqueId = parentBillLine.uniqueId;
            this.parentBillLineName = parentBillLine.name;
        } else {
            this.parentBillLineUniqueId = null;
            this.parentBillLineName = null;
        }
    }

    public void setParentBillLineUniqueId(String parentBillLineUniqueId) {
        this.parentBillLineUniqueId = parentBillLineUniqueId;
    }

    public void setParentBillLineName(String parentBillLineName) {
        this.parentBillLineName = parentBillLineName;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }
    public void setStatusPreparation(StatusPreparation status) { this.statusPreparationToOne.setTarget(status); }

    public void setStorno(boolean storno) {
        this.storno = storno;
    }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public void setVariantName(String variantName) { this.variantName = variantName; }
}
