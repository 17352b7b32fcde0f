package com.eldevex.kds.app.ui.bill;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import app.core.PassThroughCallback;
import app.core.UseCase;
import app.common.Pair2;
import app.functional.FluentCollections;
import app.functional.NumberFormatUtils;
import app.kds.order.OrderStatus;
import app.kotlin.KotlinArrays;
import settings.SettingKey;
import android.widget.TextView;
import com.eldevex.kds.app.databinding.BillSummaryViewBinding;
import com.eldevex.kds.app.ui.bill.adapter.BillListAdapter;
import com.eldevex.kds.app.ui.bill.adapter.BillScrollAdapter;
import com.eldevex.kds.app.ui.bill.view.BillSummaryAdapter;
import com.eldevex.kds.app.ui.bill.view.BillSummaryItem;
import com.eldevex.kds.app.ui.bill.view.BillSummaryView;
import com.eldevex.kds.domain.viewModel.BillLineViewModel;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import app.kds.sync2.ErrorMessageProvider;
import app.kds.sync2.TerminalSettings;
import app.kds.ui.BasePresenter;
import app.usecase.BillCloseUseCase;
import app.usecase.BillLinesStatusUseCase;
import app.usecase.BillOpenUseCase;
import app.usecase.BillRemoveUseCase;
import app.usecase.BillStatusChangeByIdUseCase;
import app.usecase.BillStatusUpdateUseCase;
import app.usecase.BillViewModelUseCase;
import app.usecase.ChangeBillStatusUseCase;
import app.usecase.ChangeBillStatusesUseCase;

import bill.ui.BillChangeAllBillLineDialogFragment;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.bill.adapter.BillListener;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.ChangeResult;
import com.eldevex.kds.domain.model.billShowingFilter.BillFilterMatcher;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import eventbus.EventBusService;

import usecase.BillPrintUseCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the bill list. It maps every bill-list snapshot of the storage to the filtered list
 * and its diff (BillListMapper) and hands them to showBills, which fills the adapters;
 * the cards' gestures come back through BillListener and run the status use cases.
 */
public final class BillPresenter extends BasePresenter<BillListFragment>
        implements BillListener, BillChangeAllBillLineDialogFragment.DismissListener {

    public final SettingsStorage billStore;
    public final TerminalSettings terminalSettings;
    public final BillViewModelStorage storage;
    public final ChangeBillStatusesUseCase changeBillStatusesUseCase;
    public final BillStatusChangeByIdUseCase billStatusChangeByIdUseCase;
    public final BillCloseUseCase billCloseUseCase;
    public final BillLinesStatusUseCase billLinesStatusUseCase;
    public final BillOpenUseCase billOpenUseCase;
    public final BillRemoveUseCase billRemoveUseCase;
    public final BillStatusUpdateUseCase billActionUseCase;
    public final ChangeBillStatusUseCase changeBillStatusUseCase;
    public final BillViewModelUseCase billViewModelUseCase;
    public final BillPrintUseCase billPrintUseCase;
    public final EventBusService eventBus;
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * The bill whose "change all lines" dialog is open, and the line group it was opened from.
     */
    public String billUniqueId;
    public BillLineGroup currentItem;

    public BillPresenter(SettingsStorage settingsStorage, AppServiceHub appServiceHub,
            TerminalSettings terminalSettings, BillViewModelStorage billViewModelStorage,
            ChangeBillStatusesUseCase changeBillStatusesUseCase,
            BillStatusChangeByIdUseCase billStatusChangeByIdUseCase, BillCloseUseCase billCloseUseCase,
            BillLinesStatusUseCase billLinesStatusUseCase, BillOpenUseCase billOpenUseCase,
            BillRemoveUseCase billRemoveUseCase, BillStatusUpdateUseCase billStatusUpdateUseCase,
            ChangeBillStatusUseCase changeBillStatusUseCase, BillViewModelUseCase billViewModelUseCase,
            BillPrintUseCase billPrintUseCase, EventBusService eventBus, ErrorMessageProvider errorMessageProvider) {
        super(appServiceHub, errorMessageProvider);
        this.billStore = settingsStorage;
        this.terminalSettings = terminalSettings;
        this.storage = billViewModelStorage;
        this.changeBillStatusesUseCase = changeBillStatusesUseCase;
        this.billStatusChangeByIdUseCase = billStatusChangeByIdUseCase;
        this.billCloseUseCase = billCloseUseCase;
        this.billLinesStatusUseCase = billLinesStatusUseCase;
        this.billOpenUseCase = billOpenUseCase;
        this.billRemoveUseCase = billRemoveUseCase;
        this.billActionUseCase = billStatusUpdateUseCase;
        this.changeBillStatusUseCase = changeBillStatusUseCase;
        this.billViewModelUseCase = billViewModelUseCase;
        this.billPrintUseCase = billPrintUseCase;
        this.eventBus = eventBus;
    }

    public static boolean matchesFilter(BillFilterMatcher filter, BillViewModel bill) {
        return filter.matches(bill);
    }

    /**
     * Subscribes to the bill list of the storage when the fragment is shown; the snapshots are
     * mapped off the UI thread and shown on it.
     */
    @Override
    public void attachView() {
        super.attachView();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        subscriptions.add(storage.observe(BillViewModelStorage.ViewType.BILL_LIST)
                .observeOn(Schedulers.computation())
                .map(new BillListMapper(this))
                .observeOn(Schedulers.from(runnable -> mainHandler.post(runnable)))
                .subscribe(pair -> {
                    if (view != null) {
                        showBills((Pair2) pair);
                    }
                }, error -> ((Throwable) error).printStackTrace()));
    }

    /**
     * Shows a mapped snapshot: the bills and their diff go to the list adapter, the bills' items to
     * the scroll bar, and the summary view (when shown) gets the totals of the shown statuses.
     */
    private void showBills(Pair2 pair) {
        BillPresenter billPresenter = this;
        BillListFragment billListFragment = (BillListFragment) billPresenter.view;
        DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) pair.first;
        List<BillViewModel> billViewModels = (List) pair.second;
        billListFragment.binding.progressView.setVisibility(8);
        BillListAdapter billListAdapter = billListFragment.billListAdapter;
        billListAdapter.getClass();
        KotlinArrays.requireParameter(billViewModels, "billViewModels");
        billListAdapter.bills = billViewModels;
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(billListAdapter);
        } else {
            billListAdapter.notifyDataSetChanged();
        }
        BillScrollAdapter billScrollAdapter = billListFragment.scrollAdapter;
        ArrayList scrollItems = FluentCollections.on(billViewModels)
                .map(bill -> ((BillViewModel) bill).item)
                .toList();
        billScrollAdapter.replaceItems(scrollItems);
        if (billListFragment.binding.billSummaryView.getVisibility() == 0) {
            BillSummaryView billSummaryView = billListFragment.binding.billSummaryView;
            BillSummaryViewBinding billSummaryViewBinding = billSummaryView.getBinding();
            LinkedHashMap totals = new LinkedHashMap();
            List savedFilter = billSummaryView.getSettingStorage().getEnumListSetting(SettingKey.BILLS_SUMMARY_STATUS_PREPARATION_FILTER);
            ArrayList selectedStatuses = savedFilter != null ? new ArrayList(savedFilter) : null;
            List availableStatuses = billSummaryView.getSettingStorage().getStatusChangeMode().restricted
                    ? billSummaryView.getSettingStorage().getStatusChangeMode().statuses
                    : Arrays.asList(OrderStatus.values());
            if (selectedStatuses == null) {
                selectedStatuses = new ArrayList();
            }
            if (selectedStatuses.isEmpty()) {
                Collections.addAll(selectedStatuses, OrderStatus.values());
            }
            ArrayList shownStatuses = new ArrayList();
            for (Object status : selectedStatuses) {
                if (availableStatuses.contains((OrderStatus) status)) {
                    shownStatuses.add(status);
                }
            }
            if (shownStatuses.size() == availableStatuses.size()) {
                billSummaryViewBinding.statusPreparationFilterContainer.setVisibility(4);
            } else {
                billSummaryViewBinding.statusPreparationFilterContainer.setVisibility(0);
                billSummaryViewBinding.statusNewBg.setVisibility(shownStatuses.contains(OrderStatus.NEW) ? 0 : 8);
                billSummaryViewBinding.statusInprogressBg.setVisibility(shownStatuses.contains(OrderStatus.IN_PROGRESS) ? 0 : 8);
                billSummaryViewBinding.statusReadyBg.setVisibility(shownStatuses.contains(OrderStatus.READY) ? 0 : 8);
                billSummaryViewBinding.statusPackedBg.setVisibility(shownStatuses.contains(OrderStatus.PACKED) ? 0 : 8);
                billSummaryViewBinding.statusReceivedBg.setVisibility(!shownStatuses.contains(OrderStatus.RECEIVED) ? 8 : 0);
            }
            for (BillViewModel billViewModel : billViewModels) {
                Iterable<?> billLines = billViewModel.getBillLines();
                KotlinArrays.requireValue(billLines, "billLines");
                ArrayList lineGroups = new ArrayList();
                for (Object line : billLines) {
                    if (line instanceof BillLineGroup) {
                        lineGroups.add(line);
                    }
                }
                ArrayList matchingGroups = new ArrayList();
                for (Object candidate : lineGroups) {
                    BillLineGroup billLineGroup = (BillLineGroup) candidate;
                    if (shownStatuses.contains(billLineGroup.station) && !billLineGroup.voided) {
                        matchingGroups.add(candidate);
                    }
                }
                for (BillLineGroup group : (ArrayList<BillLineGroup>) matchingGroups) {
                    String name = group.name;
                    Double previous = (Double) totals.get(name);
                    double sum = previous != null ? previous.doubleValue() : 0.0d;
                    Number amount = group.amount;
                    KotlinArrays.requireValue(amount, "amount");
                    double total = amount.doubleValue() + sum;
                    totals.put(name, Double.valueOf(total));
                    ArrayList subLines = group.mainLines;
                    KotlinArrays.requireValue(subLines, "subBillLinesViewModel");
                    Iterator it = ((ArrayList<BillLineViewModel>) subLines).iterator();
                    while (it.hasNext()) {
                        BillLineViewModel billLineViewModel = (BillLineViewModel) it.next();
                        String lineName = billLineViewModel.name;
                        Double previousLine = (Double) totals.get(lineName);
                        double lineSum = previousLine != null ? previousLine.doubleValue() : 0.0d;
                        Number lineAmount = billLineViewModel.quantity;
                        KotlinArrays.requireValue(lineAmount, "amount");
                        double lineTotal = lineAmount.doubleValue() + lineSum;
                        totals.put(lineName, Double.valueOf(lineTotal));
                    }
                }
            }
            TextView countLabel = billSummaryViewBinding.countLabel;
            Iterator entryIterator = totals.entrySet().iterator();
            double count = 0.0d;
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                // amounts below one still count as a single item
                count += ((Number) entry.getValue()).doubleValue() < 1.0d ? 1.0d : ((Number) entry.getValue()).doubleValue();
            }
            countLabel.setText(NumberFormatUtils.threeDecimalPlaces(count));
            BillSummaryAdapter billSummaryAdapter = billSummaryView.getAdapter();
            Set entries = totals.entrySet();
            ArrayList summaryItems = new ArrayList(totals.size());
            Iterator summaryIterator = entries.iterator();
            while (summaryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) summaryIterator.next();
                double entryAmount = ((Number) entry.getValue()).doubleValue();
                String key = (String) entry.getKey();
                KotlinArrays.requireParameter(key, "name");
                BillSummaryItem billSummaryItem = new BillSummaryItem();
                billSummaryItem.amount = entryAmount;
                billSummaryItem.label = key;
                summaryItems.add(billSummaryItem);
            }
            List sortedItems = new ArrayList(summaryItems);
            Collections.sort(sortedItems, (first, second) -> ((BillSummaryItem) first).label.toLowerCase(Locale.ROOT)
                    .compareTo(((BillSummaryItem) second).label.toLowerCase(Locale.ROOT)));
            billSummaryAdapter.getClass();
            ArrayList adapterItems = billSummaryAdapter.items;
            adapterItems.clear();
            adapterItems.addAll(sortedItems);
            billSummaryAdapter.notifyDataSetChanged();
        }
        ((BillListFragment) billPresenter.view).binding.progressView.setVisibility(8);
    }

    public final void unsubscribeAll() {
        subscriptions.clear();
    }

    public final void execute(UseCase useCase, Object params, PassThroughCallback callback) {
        executeUseCase(useCase, params, callback);
    }

    /**
     * Runs a use case that changes one bill; the result reaches the fragment through the callback.
     */
    public final void executeForBill(UseCase useCase, Object params, PassThroughCallback callback) {
        executeUseCaseRx(useCase, params, callback);
    }

    /**
     * Prints the lines of a status change; reprint also prints lines printed before.
     */
    public final void printBillLines(ChangeResult result, boolean reprint) {
        executeUseCaseRx(billPrintUseCase, new BillPrintUseCase.Params(result, reprint),
                new BillActionCallback(this, result.billUniqueId));
    }

    /**
     * A tap on a bill's all-hide row asks whether to reopen the bill (BillCancelDialog, whose
     * confirm reopens it through BillCloseUseCase).
     */
    @Override
    public void onIdSelected(String id) {
        view.showOpenBillDialog(id);
    }

    /**
     * A long press on a bill's tag moves the shown lines of the bill back one status.
     */
    @Override
    public void onIdDeselected(String id) {
        executeForBill(billRemoveUseCase, new BillRemoveUseCase.BillIdParam(id), new BillStatusCallback(this, id));
    }

    /**
     * The tag's second button moves the shown lines of the bill to their next status.
     */
    @Override
    public void onIdHighlighted(String id) {
        executeForBill(billOpenUseCase, new BillOpenUseCase.BillIdParam(id), new BillStatusCallback(this, id));
    }

    /**
     * A tap on a line moves the line group to its next preparation status.
     */
    @Override
    public void onItemRemoved(BillLineGroup billItem) {
        executeForBill(changeBillStatusUseCase, new ChangeBillStatusUseCase.ChangeBillStatusParams(billItem),
                new BillStatusCallback(this, null));
    }

    /**
     * A long press on a line asks for the status to give all lines of its bill.
     */
    @Override
    public void onItemUpdated(BillLineGroup billItem) {
        this.currentItem = billItem;
        this.billUniqueId = null;
        // The line group only knows its lines, so the bill is the shown one that holds it.
        for (BillViewModel bill : view.billListAdapter.getBills()) {
            if (bill.items.contains(billItem)) {
                this.billUniqueId = bill.uniqueId;
                break;
            }
        }
        BillChangeAllBillLineDialogFragment.newInstance(this)
                .show(view.getParentFragmentManager(), view.fragmentTag);
    }

    /**
     * A tap on a range header moves all line groups of the range together.
     */
    @Override
    public void onItemsChanged(ArrayList<Object> payload) {
        ArrayList lines = new ArrayList<>(payload);
        executeForBill(changeBillStatusesUseCase, new ChangeBillStatusesUseCase.ChangeBillStatusesParams(lines),
                new BillStatusCallback(this, null));
    }

    /**
     * Compares two bill lists for the adapter: the same bill by its unique id, the same content
     * by equals.
     */
    public static final class BillDiffCallback extends DiffUtil.Callback {
        public final List<BillViewModel> oldBills;
        public final List<BillViewModel> newBills;

        public BillDiffCallback(List<BillViewModel> oldBills, List<BillViewModel> newBills) {
            this.oldBills = oldBills;
            this.newBills = newBills;
        }

        @Override
        public int getOldListSize() {
            return oldBills.size();
        }

        @Override
        public int getNewListSize() {
            return newBills.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldBills.get(oldItemPosition).uniqueId.equals(newBills.get(newItemPosition).uniqueId);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldBills.get(oldItemPosition).equals(newBills.get(newItemPosition));
        }
    }
}
