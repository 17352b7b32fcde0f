/*
 * Fragment that shows bill cards in a scalable RecyclerView and passes user actions to a
 * BillPresenter. onCreateView builds the presenter by hand from the Dagger application component:
 * it creates each use case from a pipeline context and the status-change service, and stores the
 * result with the injector's static helpers. Dialog callbacks such as close, open, cancel and
 * confirm-all arrive through the listener interfaces this class implements, and each one becomes a
 * use-case call on the presenter. onInvisible rebuilds the list layout from settings, shows the
 * progress view and starts a storage load. onVisible and onDestroyView drop the presenter's
 * subscriptions. Several paths reach back through presenter.view, so that link has to be set
 * before they run.
 */
package com.eldevex.kds.app.ui.bill;

import com.eldevex.kds.app.R;

import app.kds.ui.BaseFragment;
import app.kds.ui.BasePresenter;

import callbacks.PresenterResultCallback;

import app.core.PipelineContext;

import kds.di.DaggerAppComponent;

import bill.ui.BillActionDialog;
import bill.ui.BillCancelDialog;
import bill.ui.ConfirmDialog;

import app.functional.FluentCollections;


import app.kds.order.BillLayoutShowingMode;
import app.kds.order.BillStatusDisplayType;


import settings.SettingKey;

import app.kds.sync2.ErrorMessageProvider;
import app.kds.sync2.TerminalSettings;

import eventbus.EventBusService;

import app.usecase.BillCloseUseCase;
import app.usecase.BillLinesStatusUseCase;
import app.usecase.BillOpenUseCase;
import usecase.BillPrintUseCase;
import app.usecase.BillRemoveUseCase;
import app.usecase.BillStatusChangeByIdUseCase;
import app.usecase.BillStatusUpdateUseCase;
import app.usecase.BillViewModelUseCase;
import app.usecase.ChangeBillStatusUseCase;
import app.usecase.ChangeBillStatusesUseCase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.databinding.BillFragmentBillListBinding;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.service.InflaterService;
import com.eldevex.kds.app.ui.bill.view.AdditionalScrollBarListView;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.bill.adapter.BillListAdapter;
import com.eldevex.kds.app.ui.bill.adapter.BillScrollAdapter;
import com.eldevex.kds.app.ui.common.FixLinearLayoutManager;
import com.eldevex.kds.app.ui.common.FixStaggeredGridLayoutManager;
import com.eldevex.kds.app.ui.home.Refreshable;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.ChangeResult;
import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.data.service.KdsOrderPrintoutService;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.kds.domain.viewModel.KdsItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class BillListFragment extends BaseFragment implements Refreshable,
    BillCancelDialog.BillCancelListener, BillActionDialog.BillActionListener, ConfirmDialog.ConfirmListener {

  /**
   * Tag onVisible uses to find a dialog in the parent fragment manager and remove it.
   */
  public final String fragmentTag = "StatusPreparationPickDialog";
  public BillFragmentBillListBinding binding;
  public BillListAdapter billListAdapter;
  public BillScrollAdapter scrollAdapter;

  public SettingsStorage settingStorage;
  public BillPresenter billListPresenter;
  public InflaterService inflaterService;

  /**
   * Filled from settings in onCreateView only while it is still null, so a value set before the
   * view is created is kept.
   */
  public BillStatusDisplayType billStatusDisplayType;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = BillFragmentBillListBinding.inflate(inflater, container, false);
    // Both casts assume the application is GoPOSKDSApplication and its component is the generated
    // AppComponentImpl; anything else fails here with a ClassCastException.
    DaggerAppComponent.AppComponentImpl component = (DaggerAppComponent.AppComponentImpl)
        ((GoPOSKDSApplication) getActivity().getApplication()).getConnectivityComponent();
    SettingsStorage settingsStorage = (SettingsStorage) component.settingsStorageProvider.get();
    DaggerAppComponent.AppComponentImpl appComponent = component;
    AppServiceHub appServiceHub = appComponent.appServiceProvider.get();
    TerminalSettings terminalSettings = appComponent.terminalSettingsProvider.get();
    BillViewModelStorage billViewModelStorage =
        (BillViewModelStorage) component.billViewModelStorageProvider.get();
    // Each use case gets its own provider.get() call; whether they share one pipeline context or
    // status service depends on the scoping of those providers.
    ChangeBillStatusesUseCase changeBillStatusesUseCase = new ChangeBillStatusesUseCase(
        appComponent.pipelineContextProvider.get(), component.billStatusChangeServiceProvider.get());
    BillStatusChangeByIdUseCase billStatusChangeByIdUseCase = new BillStatusChangeByIdUseCase(
        appComponent.pipelineContextProvider.get(), component.billStatusChangeServiceProvider.get(),
        settingsStorage, component.directionStorageProvider.get());
    BillCloseUseCase billCloseUseCase = new BillCloseUseCase(
        appComponent.pipelineContextProvider.get(), component.billStatusChangeServiceProvider.get(),
        terminalSettings);
    BillLinesStatusUseCase billLinesStatusUseCase = new BillLinesStatusUseCase(
        appComponent.pipelineContextProvider.get(), component.billStatusChangeServiceProvider.get());
    BillOpenUseCase billOpenUseCase = new BillOpenUseCase(
        appComponent.pipelineContextProvider.get(), component.billStatusChangeServiceProvider.get());
    BillRemoveUseCase billRemoveUseCase = new BillRemoveUseCase(
        appComponent.pipelineContextProvider.get(), component.billStatusChangeServiceProvider.get());
    BillStatusUpdateUseCase billStatusUpdateUseCase = new BillStatusUpdateUseCase(
        appComponent.pipelineContextProvider.get(), component.billStatusChangeServiceProvider.get());
    ChangeBillStatusUseCase changeBillStatusUseCase = new ChangeBillStatusUseCase(
        appComponent.pipelineContextProvider.get(), component.billStatusChangeServiceProvider.get());
    PipelineContext viewModelPipelineContext = appComponent.pipelineContextProvider.get();
    BillStatusChangeService viewModelStatusService = component.billStatusChangeServiceProvider.get();
    SettingsStorage viewModelSettingsStorage = (SettingsStorage) component.settingsStorageProvider.get();
    DirectionStorage directionStorage = component.directionStorageProvider.get();
    BillViewModelUseCase billViewModelUseCase = new BillViewModelUseCase(viewModelPipelineContext,
        viewModelStatusService);
    PipelineContext printPipelineContext = appComponent.pipelineContextProvider.get();
    KdsOrderPrintoutService printoutService = component.kdsOrderPrintoutServiceProvider.get();
    SettingsStorage printoutContext = (SettingsStorage) component.settingsStorageProvider.get();
    BillPrintUseCase billPrintUseCase =
        new BillPrintUseCase(printPipelineContext, printoutService, printoutContext);
    EventBusService eventBus = appComponent.eventBusProvider.get();
    ErrorMessageProvider errorMessageProvider = appComponent.errorMessageProviderProvider.get();
    // The presenter is built here from the resolved dependencies rather than taken from an
    // injector's provider, and only the static setter is reused to store it.
    BillListFragmentMembersInjector.injectBillListPresenter(this,
        new BillPresenter(settingsStorage, appServiceHub, terminalSettings, billViewModelStorage,
            changeBillStatusesUseCase, billStatusChangeByIdUseCase, billCloseUseCase,
            billLinesStatusUseCase, billOpenUseCase, billRemoveUseCase, billStatusUpdateUseCase,
            changeBillStatusUseCase, billViewModelUseCase, billPrintUseCase, eventBus,
            errorMessageProvider));
    BillListFragmentMembersInjector.injectSettingStorage(this,
        (SettingsStorage) component.settingsStorageProvider.get());
    BillListFragmentMembersInjector.injectInflaterService(this, component.inflaterServiceProvider.get());
    // Needs inflaterService, so injectInflaterService must already have run above.
    billListAdapter = new BillListAdapter(inflaterService);
    // Card actions from the adapter go straight to the presenter.
    billListAdapter.setIBillActionListener(billListPresenter);
    FragmentActivity activity = getActivity();
    scrollAdapter = new BillScrollAdapter(activity);
    // The summary view listens to the item list's scaling so it can follow pinch or scroll size
    // changes.
    binding.billList.binding.itemRecyclerView.scaleListeners.add(binding.billSummaryView);

    binding.billList.setItemRecyclerAdapter(billListAdapter);
    binding.billList.setScrollAdapter(scrollAdapter);

    if (billStatusDisplayType == null) {
      billStatusDisplayType = settingStorage.getEnumSetting(
          BillStatusDisplayType.class, SettingKey.BILL_STATUS_DISPLAY_TYPE);
    }

    (presenter = billListPresenter).view = this;
    return binding.getRoot();
  }

  @Override public final void onDestroyView() {
    // Drops subscriptions before the binding is torn down, so late results do not reach a
    // destroyed view.
    billListPresenter.unsubscribeAll();
    super.onDestroyView();
  }

  @Override public final void onVisible() {
    billListPresenter.unsubscribeAll();
    // Removes any dialog still left under fragmentTag. commitAllowingStateLoss lets the removal go
    // through even after the activity's state has been saved.
    Fragment fragment = getParentFragmentManager().findFragmentByTag(fragmentTag);
    if (fragment != null) {
      FragmentManager fragmentManager = getParentFragmentManager();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.remove(fragment);
      ft.commitAllowingStateLoss();
    }
  }

  @Override public final void onInvisible() {
    BillPresenter billPresenter = this.billListPresenter;
    // The presenter's billStore field is the SettingsStorage that every layout setting is read
    // from.
    SettingsStorage settings = billPresenter.billStore;
    BillLayoutShowingMode showingMode =
        settings.getEnumSetting(BillLayoutShowingMode.class, SettingKey.BILL_LAYOUT_SHOWING_MODE);
    Boolean changingSizeBlock = settings.getBooleanSetting(SettingKey.BILL_CHANGING_SIZE_BLOCK);
    Boolean useScrollToChangeSize = settings.getBooleanSetting(SettingKey.USE_SCROLL_TO_CHANGE_SIZE);
    Boolean summaryEnable = settings.getBooleanSetting(SettingKey.SHOW_BILLS_SUMMARY);
    // If the mode is any other value, neither branch runs and the current layout manager is kept.
    if (showingMode == BillLayoutShowingMode.LINEAR_LAYOUT) {
      billPresenter.view.configureBillList(new FixLinearLayoutManager(0), changingSizeBlock,
          useScrollToChangeSize, summaryEnable);
    } else if (showingMode == BillLayoutShowingMode.STAGGERED_GRID_LAYOUT) {
      RecyclerView.LayoutManager layoutManager = new FixStaggeredGridLayoutManager();
      // Item prefetch is turned off for the staggered grid manager only.
      layoutManager.setItemPrefetchEnabled(false);
      billPresenter.view.configureBillList(layoutManager, changingSizeBlock, useScrollToChangeSize,
          summaryEnable);
    }
    BillPresenter loadingPresenter = this.billListPresenter;
    BillListFragment view = loadingPresenter.view;
    // The loading text is set only when the progress view is not already showing, so a load that
    // is already in progress keeps its text.
    if (view.binding.progressView.getVisibility() != View.VISIBLE) {
      view.binding.progressView.setVisibility(View.VISIBLE);
      view.binding.textViewProgress.setText(R.string.progress_loading);
    }
    // Starts reading bills from storage once the progress view is up.
    loadingPresenter.storage.load(false);
  }

  @Override public final void onFirstAction(String billUniqueId) {
    removeBillFromAdapter(billUniqueId);
  }

  /**
   * Reacts to a status-change result. UNBLOCK_BILL removes the card, and SHOW_ASK_CLOSE_DIALOG
   * opens the close dialog for the same bill. Both may be set, in which case removal happens
   * first.
   */
  public final void handleBillEvent(ChangeResult event) {
    BasePresenter basePresenter = this.billListPresenter;
    if (event.actions.contains(ChangeResult.Action.UNBLOCK_BILL)) {
      ((BillListFragment) basePresenter.view).removeBillFromAdapter(event.billUniqueId);
    }
    if (event.actions.contains(ChangeResult.Action.SHOW_ASK_CLOSE_DIALOG)) {
      ((BillListFragment) basePresenter.view).showCloseBillDialog(event.billUniqueId);
    }
  }

  @Override public final void onSecondAction(String billUniqueId) {
    // BillStatusCallback is tied to this bill id, so the result is handled for this card only.
    BillPresenter billPresenter = this.billListPresenter;
    // Differs from onSecondAction2 only in the Params constructor used: the close dialog closes.
    billPresenter.executeForBill(billPresenter.billCloseUseCase,
        new BillCloseUseCase.BillCloseParam(billUniqueId, 0),
        new BillStatusCallback(billPresenter, billUniqueId));
  }

  /**
   * changingSizeBlock and summaryEnable are unboxed here, so a null setting throws a
   * NullPointerException. Scaling is enabled only when the block flag is false.
   */
  public final void configureBillList(RecyclerView.LayoutManager layoutManager,
      Boolean changingSizeBlock, Boolean useScrollToChangeSize, Boolean summaryEnable) {
    AdditionalScrollBarListView billList = binding.billList;
    billList.binding.itemRecyclerView.setScalingEnable(!changingSizeBlock);
    billList.binding.itemRecyclerView.setMouseScalingEnable(useScrollToChangeSize);

    billList.setLayoutManagerForMainList(layoutManager);

    // The summary and its shadow are shown or hidden together.
    binding.billSummaryView.setVisibility(summaryEnable ? View.VISIBLE : View.GONE);
    binding.summaryShadow.setVisibility(summaryEnable ? View.VISIBLE : View.GONE);
  }

  public final void showCloseBillDialog(String billUniqueId) {
    // Closing uses BillActionDialog. Its tag includes the bill id, so dialogs for different bills
    // do not share a tag.
    BillActionDialog billCancelDialog = new BillActionDialog();
    billCancelDialog.billUniqueId = billUniqueId;
    billCancelDialog.show(getParentFragmentManager(), "CloseBillDialog_" + billUniqueId);
  }

  @Override public final void onSecondAction2(String billUniqueId) {
    BillPresenter billPresenter = this.billListPresenter;
    billPresenter.executeForBill(billPresenter.billCloseUseCase,
        new BillCloseUseCase.BillCloseParam(billUniqueId),
        new BillStatusCallback(billPresenter, billUniqueId));
  }

  /**
   * The "change all lines" dialog was cancelled: the card its line belongs to is unlocked again.
   */
  public final void onDialogCancelled(BillLineGroup item) {
    // Scans the bills in adapter order and takes the first one whose items contain the group. Its
    // list index is used as the adapter position. If that card is scrolled off screen, the holder
    // is null, the instanceof check fails and nothing is unlocked. When no bill matches, the
    // method just returns.
    List<BillViewModel> bills = billListAdapter.getBills();
    for (int i = 0; i < bills.size(); i++) {
      if (bills.get(i).items.contains(item)) {
        RecyclerView.ViewHolder holder =
            binding.billList.binding.itemRecyclerView.findViewHolderForAdapterPosition(i);
        if (holder instanceof BillLineHolder) {
          ((BillLineHolder) holder).unlockAndRefresh();
        }
        return;
      }
    }
  }

  public final void showOpenBillDialog(String billUniqueId) {
    // Reopening uses BillCancelDialog, tagged per bill in the same way as the close dialog.
    BillCancelDialog billCancelDialog = new BillCancelDialog();
    billCancelDialog.billUniqueId = billUniqueId;
    billCancelDialog.show(getParentFragmentManager(), "OpenBillDialog_" + billUniqueId);
  }

  public final void removeBillFromAdapter(String billUniqueId) {
    billListAdapter.removeBill(billUniqueId);
  }

  /**
   * A refresh does not reload anything directly; it only asks for confirmation, and onConfirm then
   * acts on every shown bill.
   */
  @Override public final void refresh() {
    ConfirmDialog confirmDialog = new ConfirmDialog();
    confirmDialog.show(getParentFragmentManager(), "CloseAllBillsDialog");
  }

  @Override public final void onConfirm() {
    BillPresenter billPresenter = this.billListPresenter;
    List<BillViewModel> bills = billListAdapter.getBills();
    // Takes the ids of every card currently in the adapter; if the list is empty, an empty id list
    // is sent.
    ArrayList<String> billIds = FluentCollections.on(bills).map(bill -> bill.uniqueId).toList();
    billPresenter.execute(billPresenter.billLinesStatusUseCase,
        new BillLinesStatusUseCase.BillIdsParam(billIds), new PresenterResultCallback(billPresenter, 2));
  }

  private static KdsItemViewModel getBillsFromViewModel (BillViewModel viewModel) {
    return viewModel.item;
  }
}
