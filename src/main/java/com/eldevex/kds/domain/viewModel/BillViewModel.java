package com.eldevex.kds.domain.viewModel;

import app.kds.order.BillClosingType;
import app.kds.order.BillType;
import app.kds.order.OrderStatus;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilter;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;

import app.functional.DateFormatUtils;
import app.functional.DateUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * What the bill list and the filters read of one stored bill: its id, the employee (waiter) it
 * belongs to, the kind of order and the rows of its card.
 */
public final class BillViewModel {
    public final String uniqueId;
    public final String employeeUid;
    public final BillType orderType;
    /**
     * The card's rows: the info item, then the course headers and line groups.
     */
    public final List<DiffItem> items = new ArrayList<>();
    /**
     * The bill's info item (the card header and the scroll-bar entry).
     */
    public final KdsItemViewModel item;
    public final Date openDate;
    public final Date executionAt;

    /**
     * A bill without a type is shown as a dine-in order, the type the mappers default to. Shown
     * with the default line filter and without flashing.
     */
    public BillViewModel(Bill bill) {
        this(bill, BillShowingFilter.Default(), null);
    }

    /**
     * The rows of the card: the bill's info item first, then one line group per bill line that
     * has a preparation status, in course order, each course after its header (BillLineKey) when
     * the bill has more than one course. A bill flashes flashingMinutes after it was opened (null:
     * never).
     */
    public BillViewModel(Bill bill, BillShowingFilter filter, Integer flashingMinutes) {
        this(bill, filter, flashingMinutes, null);
    }

    /**
     * Only the lines of the visible directions (DirectionStorage.visibleDirections; null or empty:
     * every direction).
     */
    public BillViewModel(Bill bill, BillShowingFilter filter, Integer flashingMinutes, List<String> visibleDirections) {
        this(bill, filter, flashingMinutes, visibleDirections, null, false);
    }

    /**
     * Under a status-change mode that closes with AUTO_HIDE_LAST_STATUSES, the lines on its last
     * status are hidden until the user reopens the bill; a bill with none left shows the all-hide
     * row after its info item, labelled with the bill's uid. hideIncludedAdditions leaves the
     * included additions out of the line groups.
     */
    public BillViewModel(Bill bill, BillShowingFilter filter, Integer flashingMinutes, List<String> visibleDirections,
                         StatusChangeMode statusChangeMode, boolean hideIncludedAdditions) {
        this.uniqueId = bill.getUniqueId();
        this.employeeUid = bill.getWaiterUniqueId();
        this.orderType = bill.getBillType() != null ? bill.getBillType() : BillType.DINE_IN;
        this.openDate = bill.getOpenDate();
        this.executionAt = bill.getAcceptedExecutionAt();
        ArrayList<BillLine> lines = new ArrayList<>();
        boolean autoHide = statusChangeMode != null && statusChangeMode.type == BillClosingType.AUTO_HIDE_LAST_STATUSES && !bill.isReopenByUser();
        int hidden = 0;
        boolean allOnLastStatus = true;
        for (BillLine line : bill.getBillLines()) {
            // BillLineGroup reads the line's creation time and its preparation's times.
            StatusPreparation preparation = line.getStatusPreparation();
            boolean onLastStatus = autoHide && preparation != null
                    && preparation.getStatusPreparation2().getValue() >= statusChangeMode.getLastStatus().getValue();
            allOnLastStatus &= preparation == null || onLastStatus;
            if (line.getCreatedAt() != null && preparation != null && preparation.getCreatedAt() != null
                    && preparation.getStatusLastChangeDate() != null
                    && (visibleDirections == null || visibleDirections.isEmpty() || visibleDirections.contains(line.getDirectionUniqueId()))) {
                if (onLastStatus) {
                    hidden++;
                } else {
                    lines.add(line);
                }
            }
        }
        lines.sort(Comparator.comparingInt(BillLine::getCourse));
        this.item = toItem(bill, lines, orderType, flashingMinutes);
        items.add(item);
        if (lines.isEmpty() && hidden > 0) {
            AllHideViewModel allHide = new AllHideViewModel(uniqueId);
            allHide.body = allOnLastStatus ? ItemBody.ALL_HAVE_LAST_STATUS : ItemBody.ALL_ACTIVE_HAVE_LAST_STATUS;
            items.add(allHide);
        }
        boolean severalCourses = !lines.isEmpty() && lines.get(0).getCourse() != lines.get(lines.size() - 1).getCourse();
        Integer course = null;
        int row = 0;
        for (BillLine line : lines) {
            if (severalCourses && (course == null || course != line.getCourse())) {
                course = line.getCourse();
                BillLineKey key = new BillLineKey();
                key.rank = course;
                key.enabled = true;
                items.add(key);
            }
            // The fourth argument becomes asGroup, which its readers take as "active": a tap acts,
            // accent colours, no inactive overlay.
            BillLineGroup group = new BillLineGroup(line, uniqueId, filter, true, false, hideIncludedAdditions,
                    line.getStatusPreparation().getStatusPreparation2(), row);
            group.position = row++;
            items.add(group);
        }
    }

    /**
     * The bill's info item: the card's header and the bill's scroll-bar entry. Its status is the
     * least advanced status of the lines (new for a bill without lines).
     */
    private static KdsItemViewModel toItem(Bill bill, List<BillLine> lines, BillType orderType, Integer flashingMinutes) {
        KdsItemViewModel item = new KdsItemViewModel();
        item.uuid = bill.getUniqueId();
        item.id = bill.getUniqueId();
        item.name = bill.getBillNumber();
        item.comment = bill.getComment();
        item.createdAt = bill.getOpenDate();
        item.table = bill.getTableName();
        item.waiter = bill.getWaiterName();
        item.type = orderType;
        item.waiterName = bill.getWaiterName();
        item.clientName = bill.getBillClient();
        item.tableName = bill.getTableName();
        item.address = bill.getDeliveryAddress();
        item.orderNumber = bill.getBillNumber();
        item.kitchenOrderNumber = bill.getActiveOrderNumber() != null ? String.valueOf(bill.getActiveOrderNumber()) : null;
        item.createdAtMillis = bill.getOpenDate() != null ? bill.getOpenDate().getTime() : null;
        item.fireTimeMillis = bill.getOpenDate() != null ? bill.getOpenDate().getTime() : 0L;
        item.dueMillis = flashingMinutes != null && flashingMinutes > 0 ? flashingMinutes * 60000L : null;
        item.estimatedPreparationDate = bill.getEstimatedPreparationAt();
        item.finishDate = bill.getEstimatedDeliveryAt();
        item.orderTime = bill.getAcceptedExecutionAt();
        // The scroll bar reads its label, times and colour from these.
        item.priority = item.kitchenOrderNumber;
        item.course = item.orderNumber;
        item.lineId = item.createdAtMillis;
        item.parentId = item.dueMillis;
        item.note = bill.getOpenDate() != null ? DateFormatUtils.formatTimeShort(bill.getOpenDate()) : null;
        item.version = bill.getStatusLastEditDate() != null ? bill.getStatusLastEditDate().getTime() : 0L;
        OrderStatus status = null;
        for (BillLine line : lines) {
            OrderStatus lineStatus = line.getStatusPreparation().getStatusPreparation2();
            if (lineStatus != null && (status == null || lineStatus.getValue() < status.getValue())) {
                status = lineStatus;
            }
        }
        item.printer = status != null ? status : OrderStatus.NEW;
        return item;
    }

    /**
     * Equal when every field is equal, so a bill list can tell a changed bill from an unchanged
     * one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BillViewModel that = (BillViewModel) o;
        return Objects.equals(uniqueId, that.uniqueId)
                && Objects.equals(employeeUid, that.employeeUid)
                && orderType == that.orderType
                && items.equals(that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uniqueId, employeeUid, orderType, items);
    }

    /**
     * The rows the bill card shows (BillLineHolder reads them as billLines).
     */
    public List<DiffItem> getBillLines() {
        return items;
    }

    /**
     * Whether the bill passes the showing-time filter (displayTime minutes since it was opened, 0
     * for all bills) and the execution-date filter (executionFilterDays days ahead, null when
     * the filter is off).
     */
    public boolean isVisibleAt(Integer executionFilterDays, int displayTime) {
        long now = DateUtils.nowMillis();
        if (displayTime > 0 && openDate != null && openDate.getTime() < now - displayTime * 60000L) {
            return false;
        }
        if (executionFilterDays != null && executionAt != null
                && executionAt.getTime() > now + executionFilterDays * 86400000L) {
            return false;
        }
        return true;
    }
}
