/*
 * Turns each bill-storage snapshot into the six counts that HomePresenter shows. The display-type
 * setting picks the opened, closed or all list, and that list gives the total and the dine-in,
 * delivery and pick-up counts. The opened list alone gives the visible-bill count and the
 * unfinished-group count. Settings are read from the presenter's SettingsStorage on every apply
 * call, so a changed setting shows up with the next snapshot.
 */
package com.eldevex.kds.app.ui.home;

import app.functional.Stream;
import app.kds.order.BillStatusDisplayType;
import app.kds.order.OrderStatus;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.kds.domain.viewModel.DiffItem;

import io.reactivex.functions.Function;

import settings.SettingKey;

import java.util.AbstractList;
import java.util.ArrayList;

public final class BillStatsMapper implements Function {

    public final HomePresenter presenter;

    public BillStatsMapper(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        BillViewModelStorage.Snapshot snapshot = (BillViewModelStorage.Snapshot) obj;
        SettingsStorage settings = presenter.settingStorage;

        // The setting decides which list feeds the total and the three order-type counts. Any enum
        // value without a case here throws instead of counting.
        BillStatusDisplayType displayType = settings.getEnumSetting(BillStatusDisplayType.class, SettingKey.BILL_STATUS_DISPLAY_TYPE);
        AbstractList billsByDisplayType;
        switch (displayType) {
            case OPENED_BILLS:
                billsByDisplayType = snapshot.opened;
                break;
            case CLOSED_BILLS:
                billsByDisplayType = snapshot.closed;
                break;
            case ALL_BILLS:
                billsByDisplayType = snapshot.all;
                break;
            default:
                throw new RuntimeException(null, null);
        }

        // The chosen list is copied into an ArrayList. Its size becomes the total, so an empty
        // list gives zeros for all four of these counts.
        ArrayList<BillViewModel> billsOfOfDisplayType = Stream.on(billsByDisplayType).toList();
        int totalBillsInDisplayType = billsOfOfDisplayType.size();
        
        int dineInBillsInDisplayType = 0;
        int deliveryBillsInDisplayType = 0;
        int pickUpBillsInDisplayType = 0;
        // A bill with an order type other than these three cases adds to the total only.
        for (BillViewModel billViewModel : billsOfOfDisplayType) {
            switch (billViewModel.orderType) {
                case DINE_IN:
                    ++dineInBillsInDisplayType;
                    break;
                case DELIVERY:
                    ++deliveryBillsInDisplayType;
                    break;
                case PICK_UP:
                    ++pickUpBillsInDisplayType;
                    break;
            }
        }

        // The last status of the current status-change mode is the threshold that separates
        // finished line groups from unfinished ones.
        OrderStatus orderStatus = settings.getStatusChangeMode().getLastStatus();
        int displayTime = settings.getIntegerSetting(SettingKey.BILL_DISPLAY_TIME);

        int unfinishedItems = 0;
        int filteredBills = 0;
        // Only opened bills are walked here, whatever the display type. The bills and billLines
        // counts therefore ignore the display-type setting.
        for (BillViewModel bill : Stream.on(snapshot.opened).toList()) {
            Integer executionFilterDate;
            // The filter setting is read again for every bill. When it is disabled, null is passed
            // as the filter date to isVisibleAt.
            if (settings.getBooleanSetting(SettingKey.BILL_EXECUTION_FILTER_ENABLE)) {
                executionFilterDate = settings.getIntegerSetting(SettingKey.BILL_EXECUTION_FILTER_DATE);
            }
            else {
                executionFilterDate = null;
            }

            if (bill.isVisibleAt(executionFilterDate, displayTime)) {
                ++filteredBills;

                for (DiffItem diffItem : bill.items) {
                    if (diffItem instanceof BillLineGroup) {
                        BillLineGroup billLineGroup = (BillLineGroup) diffItem;
                        // A group counts as done once its station ordinal reaches the last status
                        // ordinal. With a last status of ordinal 2, groups at ordinals 0 and 1 are
                        // unfinished, and one at 2 or higher is not.
                        boolean isAboveReadyStatus = billLineGroup.station.ordinal() >= orderStatus.ordinal();
                        // Weighted groups are never counted, whatever their status.
                        if (!billLineGroup.weighted && !isAboveReadyStatus) {
                            ++unfinishedItems;
                        }
                    }
                }
            }
        }

        // The ints are autoboxed, so every field is non-null, as showCounts needs. The dishes
        // field holds the display-type total, and bills holds the visible opened bills.
        HomePresenter.BillCounts counts = new HomePresenter.BillCounts();
        counts.dishes = totalBillsInDisplayType;
        counts.dineIn = dineInBillsInDisplayType;
        counts.delivery = deliveryBillsInDisplayType;
        counts.pickUp = pickUpBillsInDisplayType;
        counts.billLines = unfinishedItems;
        counts.bills = filteredBills;

        return counts;
    }
}
