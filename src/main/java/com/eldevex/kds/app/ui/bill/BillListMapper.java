/*
 * RxJava function that turns a bill storage snapshot into a Pair2 of diff result and filtered bill
 * list. It picks the opened, closed or all list according to the display-type setting, then keeps
 * only the bills the order-type filter matches. During a refresh it skips diffing. With no view
 * attached it returns two nulls. Otherwise it diffs against the bills the adapter currently shows.
 */
package com.eldevex.kds.app.ui.bill;

import app.kds.order.BillStatusDisplayType;

import app.common.Pair2;

import app.functional.Stream;

import settings.SettingKey;

import androidx.recyclerview.widget.DiffUtil;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.billShowingFilter.BillFilterMatcher;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class BillListMapper implements io.reactivex.functions.Function {
  public final BillPresenter presenter;

  public BillListMapper(BillPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Object apply(Object obj) {
    BillViewModelStorage.Snapshot snapshot =
        (BillViewModelStorage.Snapshot) obj;
    BillPresenter billPresenter = presenter;
    SettingsStorage settings = billPresenter.billStore;
    final BillFilterMatcher billsOrderTypeFilter = settings.getBillOrderTypeFilter();

    AbstractList<BillViewModel> bills;
    // A null setting makes the enum switch throw a NullPointerException, and any constant not
    // listed reaches the default branch and throws.
    switch (settings.getEnumSetting(BillStatusDisplayType.class, SettingKey.BILL_STATUS_DISPLAY_TYPE)) {
      case OPENED_BILLS:
        bills = snapshot.opened;
        break;
      case CLOSED_BILLS:
        bills = snapshot.closed;
        break;
      case ALL_BILLS:
        bills = snapshot.all;
        break;
      default:
        throw new RuntimeException(null, null);
    }

    ArrayList<BillViewModel> arrayList = Stream.on(bills).filter(billsOrderTypeFilter::matches).toList();

    // During a refresh, updatePending is cleared and the filtered list is returned with a null
    // diff.
    if (snapshot.refreshing) {
      billPresenter.storage.updatePending = false;
      return new Pair2<>(null, arrayList);
    }
    BillListFragment view = billPresenter.view;
    if (view == null) {
      // With no view attached, there is no old list to diff against, so both parts of the pair are
      // null.
      return new Pair2<>(null, null);
    }
    List<BillViewModel> oldBills = view.billListAdapter.getBills();
    DiffUtil.DiffResult diffResult =
        DiffUtil.calculateDiff(new BillPresenter.BillDiffCallback(oldBills, arrayList), true);
    return new Pair2<>(diffResult, arrayList);
  }
}
