package com.eldevex.kds.app.ui.bill;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import app.core.PassThroughCallback;
import app.core.UseCase;
import app.dispatch.ActionHandler;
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

import time.Clock;

import usecase.BillPrintUseCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the bill list. It maps every bill-list snapshot of the storage to the filtered list
 * and its diff (BillListMapper) and hands them to ActionHandler kind 14, which fills the adapters;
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
    public final Clock clock;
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
            BillPrintUseCase billPrintUseCase, Clock clock, ErrorMessageProvider errorMessageProvider) {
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
        this.clock = clock;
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
        ActionHandler render = new ActionHandler(14, this);
        subscriptions.add(storage.observe(BillViewModelStorage.ViewType.BILL_LIST)
                .observeOn(Schedulers.computation())
                .map(new BillListMapper(this))
                .observeOn(Schedulers.from(runnable -> mainHandler.post(runnable)))
                .subscribe(pair -> {
                    if (view != null) {
                        render.accept(pair);
                    }
                }, error -> ((Throwable) error).printStackTrace()));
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
     * A tap on a bill's tag closes the bill (or asks first, through the result's actions).
     */
    @Override
    public void onIdSelected(String id) {
        executeForBill(billCloseUseCase, new BillCloseUseCase.BillCloseParam(id), new BillStatusCallback(this, id));
    }

    /**
     * A long press on a bill's tag removes the bill from the display.
     */
    @Override
    public void onIdDeselected(String id) {
        executeForBill(billRemoveUseCase, new BillRemoveUseCase.BillIdParam(id), new BillStatusCallback(this, id));
    }

    /**
     * The tag's second button opens a closed bill again.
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
                .show(view.getParentFragmentManager(), "BillChangeAllBillLineDialog");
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
