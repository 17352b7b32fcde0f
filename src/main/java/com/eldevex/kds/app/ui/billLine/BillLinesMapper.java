/*
 * Turns a BillViewModelStorage snapshot into the ordered BillLineGroup rows for the bill-line
 * screen, plus a DiffUtil result against what the adapter shows. apply filters each opened and
 * closed bill's lines by the presenter's status filter and sorts each side by the configured
 * order. It then joins or picks the sides by display type and may merge rows by status. It reads
 * settings and rewrites presenter.displayType on each call, and reads presenter.view and
 * adapter.items from whatever thread runs it, which is the computation scheduler in
 * BillLineFragment. The returned pair holds the diff first and the list second.
 */
package com.eldevex.kds.app.ui.billLine;

import androidx.recyclerview.widget.DiffUtil;

import app.functional.FluentCollections;
import app.functional.Predicate;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import app.kds.order.BillDisplayOrder;
import app.kds.order.BillStatusDisplayType;
import app.kds.order.OrderStatus;

import io.reactivex.functions.Function;

import settings.SettingKey;

import app.common.Pair2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class BillLinesMapper implements Function, Predicate {
    /**
     * Typed as Object; apply casts it to BillLinePresenter.
     */
    public final Object presenter;

    public BillLinesMapper(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(Object bl) {
        return BillLinePresenter.isAtOrAfterCutoff((OrderStatus) presenter, (BillLineGroup) bl);
    }

    @Override
    public Object apply(Object snap) {
        BillLinePresenter presenter = (BillLinePresenter) this.presenter;
        BillViewModelStorage.Snapshot snapshot = (BillViewModelStorage.Snapshot) snap;
        LinkedList<BillLineGroup> openedBills = new LinkedList<>();
        LinkedList<BillLineGroup> closedBills = new LinkedList<>();
        SettingsStorage storage = presenter.storage;
        // The last status of the current status-change mode is the filter applied to every bill's
        // lines.
        OrderStatus filter = storage.getStatusChangeMode().getLastStatus();
        BillDisplayOrder billDisplayOrder = storage.getEnumSetting(BillDisplayOrder.class, SettingKey.BILL_DISPLAY_ORDER_BY);
        // Stored on the presenter so the rest of this call and other readers of displayType see
        // the current setting.
        presenter.displayType = storage.getEnumSetting(BillStatusDisplayType.class, SettingKey.BILL_STATUS_DISPLAY_TYPE);
        for (Object item : FluentCollections.on(snapshot.closed).toList()) {
            BillViewModel billViewModel = (BillViewModel) item;
            // Each bill adds every line group that getFilteredBillLineList keeps, in the order it
            // returns them.
            closedBills.addAll(BillLinePresenter.getFilteredBillLineList(billViewModel.items, filter, presenter.displayType));
        }
        for (Object item : FluentCollections.on(snapshot.opened).toList()) {
            BillViewModel billViewModel2 = (BillViewModel) item;
            openedBills.addAll(BillLinePresenter.getFilteredBillLineList(billViewModel2.items, filter, presenter.displayType));
        }
        BillStatusDisplayType displayType = presenter.displayType;
        AbstractList result;
        // Opened and closed groups always sort in opposite directions; under ITEM_CREATION_DATE
        // with both kinds shown, opened createdAt 5, 3 becomes 3, 5, closed 7, 9 becomes 9, 7, and
        // the result is 3, 5, 9, 7.
        switch (billDisplayOrder) {
            case BILL_CREATION_DATE:
                switch (displayType) {
                    case OPENED_BILLS:
                        // Under bill creation order the key is count, with opened rows highest
                        // count first and closed rows lowest first.
                        result = FluentCollections.on(openedBills).sortBy(FluentCollections.SortOrder.DESC, group -> ((BillLineGroup) group).count).toList();
                        break;
                    case CLOSED_BILLS:
                        result = FluentCollections.on(closedBills).sortBy(FluentCollections.SortOrder.ASC, group -> ((BillLineGroup) group).count).toList();
                        break;
                    // Any display type other than the two single-kind values shows all opened rows
                    // before all closed rows.
                    default:
                        result = new ArrayList<>();
                        ArrayList sortedOpened = FluentCollections.on(openedBills).sortBy(FluentCollections.SortOrder.DESC, group -> ((BillLineGroup) group).count).toList();
                        ArrayList sortedClosed = FluentCollections.on(closedBills).sortBy(FluentCollections.SortOrder.ASC, group -> ((BillLineGroup) group).count).toList();
                        result.addAll(sortedOpened);
                        result.addAll(sortedClosed);
                        break;
                }
                break;
            case ITEM_CREATION_DATE:
                switch (displayType) {
                    case OPENED_BILLS:
                        result = FluentCollections.on(openedBills).sortBy(FluentCollections.SortOrder.ASC, group -> ((BillLineGroup) group).createdAt).toList();
                        break;
                    case CLOSED_BILLS:
                        result = FluentCollections.on(closedBills).sortBy(FluentCollections.SortOrder.DESC, group -> ((BillLineGroup) group).createdAt).toList();
                        break;
                    default:
                        result = new ArrayList<>();
                        ArrayList sortedOpened2 = FluentCollections.on(openedBills).sortBy(FluentCollections.SortOrder.ASC, group -> ((BillLineGroup) group).createdAt).toList();
                        ArrayList sortedClosed2 = FluentCollections.on(closedBills).sortBy(FluentCollections.SortOrder.DESC, group -> ((BillLineGroup) group).createdAt).toList();
                        result.addAll(sortedOpened2);
                        result.addAll(sortedClosed2);
                        break;
                }
                break;
            case BILL_EXECUTION_DATE:
                switch (displayType) {
                    case OPENED_BILLS:
                        result = FluentCollections.on(openedBills).sortBy(FluentCollections.SortOrder.ASC, group -> ((BillLineGroup) group).dueTime).toList();
                        break;
                    case CLOSED_BILLS:
                        result = FluentCollections.on(closedBills).sortBy(FluentCollections.SortOrder.DESC, group -> ((BillLineGroup) group).dueTime).toList();
                        break;
                    default:
                        result = new ArrayList<>();
                        ArrayList sortedOpened3 = FluentCollections.on(openedBills).sortBy(FluentCollections.SortOrder.ASC, group -> ((BillLineGroup) group).dueTime).toList();
                        ArrayList sortedClosed3 = FluentCollections.on(closedBills).sortBy(FluentCollections.SortOrder.DESC, group -> ((BillLineGroup) group).dueTime).toList();
                        result.addAll(sortedOpened3);
                        result.addAll(sortedClosed3);
                        break;
                }
                break;
            // An unrecognised order falls back to the item-creation-date layout with both kinds
            // shown, whatever the display type; a null setting throws at the switch.
            default:
                result = new ArrayList<>();
                ArrayList sortedOpened4 = FluentCollections.on(openedBills).sortBy(FluentCollections.SortOrder.ASC, group -> ((BillLineGroup) group).createdAt).toList();
                ArrayList sortedClosed4 = FluentCollections.on(closedBills).sortBy(FluentCollections.SortOrder.DESC, group -> ((BillLineGroup) group).createdAt).toList();
                result.addAll(sortedOpened4);
                result.addAll(sortedClosed4);
                break;
        }
        // Scalanie pozycji według statusu.
        if (storage.getBooleanSetting(SettingKey.BILL_LINE_VIEW_GROUP_BY_STATUS)) {
            LinkedList<BillLineGroup> groupedResult = new LinkedList<>();
            // Old group links are cleared so each row starts merging on its own.
            FluentCollections.on(result).forEach(group -> ((BillLineGroup) group).groups = null);
            for (BillLineGroup billLineGroup5 : (AbstractList<BillLineGroup>) result) {
                // Each row is matched against every group kept so far and joins the first that
                // isSameGroup accepts, so the merged group keeps the earlier position; for rows A,
                // B, C with C matching A, the result is A+C then B.
                BillLineGroup billLineGroup6 = (BillLineGroup) FluentCollections.on(groupedResult).findFirst(group -> ((BillLineGroup) group).isSameGroup(billLineGroup5, true));
                if (billLineGroup6 != null) {
                    billLineGroup6.mergeWith(billLineGroup5);
                } else {
                    groupedResult.add(billLineGroup5);
                }
            }
            Iterator<BillLineGroup> it = groupedResult.iterator();
            while (it.hasNext()) {
                // finishGroup runs once per kept group, only after all merges are done.
                it.next().finishGroup();
            }
            result = groupedResult;
        }
        // A refreshing snapshot clears the storage's updatePending flag and skips the diff, and
        // the fragment rebinds the whole list.
        if (snapshot.refreshing) {
            presenter.persistenceStorage.updatePending = false;
            return new Pair2<>(null, result);
        }
        BillLineFragment view = presenter.view;
        if (view == null) {
            // With no view attached both halves are null, and the fragment's subscriber ignores
            // such a pair.
            return new Pair2<>(null, null);
        }
        List<BillLineGroup> oldList = view.adapter.items;
        // Passing true makes DiffUtil detect moves, so reordered rows move rather than being
        // removed and inserted.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BillLineDiffCallback(oldList, result), true);
        return new Pair2<>(diffResult, result);
    }
}
