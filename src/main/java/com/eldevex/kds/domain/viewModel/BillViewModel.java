package com.eldevex.kds.domain.viewModel;

import app.kds.order.BillType;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.StatusPreparation;

import app.functional.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * What the bill list and the filters read of one stored bill: its id, the employee (waiter) it
 * belongs to, the kind of order and one item per bill line.
 */
public final class BillViewModel {
    public final String uniqueId;
    public final String employeeUid;
    public final BillType orderType;
    /**
     * One kitchen display item per bill line, in the bill's line order.
     */
    public final List<DiffItem> items = new ArrayList<>();
    /**
     * The first line's item (the bill list's "close all" works on these), null for a bill
     * without lines.
     */
    public final KdsItemViewModel item;
    public final Date openDate;
    public final Date executionAt;

    /**
     * A bill without a type is shown as a dine-in order, the type the mappers default to.
     */
    public BillViewModel(Bill bill) {
        this.uniqueId = bill.getUniqueId();
        this.employeeUid = bill.getWaiterUniqueId();
        this.orderType = bill.getBillType() != null ? bill.getBillType() : BillType.DINE_IN;
        for (BillLine line : bill.getBillLines()) {
            items.add(toItem(bill, line, orderType));
        }
        this.item = items.isEmpty() ? null : (KdsItemViewModel) items.get(0);
        this.openDate = bill.getOpenDate();
        this.executionAt = bill.getAcceptedExecutionAt();
    }

    /**
     * A line without a status preparation gets no status.
     */
    private static KdsItemViewModel toItem(Bill bill, BillLine line, BillType orderType) {
        KdsItemViewModel item = new KdsItemViewModel();
        item.uuid = line.getUniqueId();
        item.name = line.getName();
        item.comment = line.getComment();
        item.createdAt = line.getCreatedAt();
        item.course = String.valueOf(line.getCourse());
        item.table = bill.getTableName();
        item.waiter = bill.getWaiterName();
        item.type = orderType;
        StatusPreparation preparation = line.getStatusPreparation();
        if (preparation != null) {
            item.printer = preparation.getStatusPreparation2();
        }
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
