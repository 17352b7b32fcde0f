/*
 * Shows the kitchen display's bill-line list in a RecyclerView and ties it to a BillLinePresenter.
 * onCreateView builds the presenter from the application's Dagger component, sets up the adapter
 * and divider, and links presenter and fragment both ways. onInvisible subscribes to error and
 * terminal-disabled events and runs the refresh task. It also subscribes to bill-line snapshots,
 * which BillLinesMapper turns into a sorted list plus a diff on the computation scheduler before
 * the result is applied on the presenter's handler. onVisible undoes those steps, so the two calls
 * are meant to alternate, and openedBills survives recreation through the saved instance state.
 */
package com.eldevex.kds.app.ui.billLine;

import com.eldevex.kds.app.R;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.databinding.BillLineFragmentBillLineBinding;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.billLine.adapter.BillLineAdapter;
import com.eldevex.kds.app.ui.billLine.adapter.BillLineAdapterCallbacks;
import com.eldevex.kds.app.ui.common.FixLinearLayoutManager;
import com.eldevex.kds.app.ui.home.Refreshable;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.StatusChangeSupport;

import kds.di.DaggerAppComponent;

import eventbus.EventBusService;

import events.ErrorEvent;
import events.TerminalDisabledEvent;

import payloads.BillLineUnchangedPayload;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import androidx.recyclerview.widget.DiffUtil;

import app.common.Pair2;
import app.core.PipelineContext;
import app.kds.sync2.ErrorMessageProvider;
import app.p2p.executor.ServiceHolder;

import app.kds.ui.BaseFragment;

import app.usecase.ChangeBillLineStatusUseCase;
import app.usecase.BillLineReadyUseCase;
import usecase.ChangeItemStatusUseCase;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Kitchen-display list of bill lines. The presenter is built by hand in onCreateView, attached in
 * onInvisible and detached in onVisible.
 */
public class BillLineFragment extends BaseFragment implements Refreshable, BillLineAdapterCallbacks {

    /**
     * Assigned in onCreateView through BillLineFragmentMembersInjector.injectPresenter, so it is
     * null until onCreateView has run and every later lifecycle method depends on that order.
     */
    @Inject
    public BillLinePresenter presenter;

    public BillLineFragmentBillLineBinding binding;
    /**
     * Its items list is replaced wholesale by each mapped snapshot in onInvisible's subscriber,
     * and BillLinesMapper diffs new lists against it.
     */
    public BillLineAdapter adapter;

    /**
     * {@code true}, gdy widok pokazuje otwarte rachunki; zapisywane w stanie instancji.
     */
    public boolean openedBills;

    /**
     * A copy-on-write list, so a thread iterating it sees a stable snapshot while another removes
     * an id.
     */
    public final CopyOnWriteArrayList<Long> dismissedBillIds = new CopyOnWriteArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BillLineFragmentBillLineBinding.inflate(inflater, container, false);

        // Casts the application and its component to concrete types so the providers can be read
        // directly; this throws if the fragment has no activity or the application is another
        // type.
        DaggerAppComponent.AppComponentImpl component = (DaggerAppComponent.AppComponentImpl) ((GoPOSKDSApplication) getActivity().getApplication()).getConnectivityComponent();
        DaggerAppComponent.AppComponentImpl appComponent = component;
        AppServiceHub appService = appComponent.appServiceProvider.get();
        ErrorMessageProvider cache = appComponent.errorMessageProviderProvider.get();
        SettingsStorage storage = (SettingsStorage) component.settingsStorageProvider.get();
        DirectionStorage directionStorage = component.directionStorageProvider.get();
        PipelineContext kitchenRepository = appComponent.pipelineContextProvider.get();
        StatusChangeSupport statusChangeSupport = component.statusChangeSupportProvider.get();
        // Three use cases are built, each from its own get() on the pipeline-context and
        // status-change-support providers.
        BillLineReadyUseCase readyUseCase = new BillLineReadyUseCase(kitchenRepository, statusChangeSupport);
        PipelineContext kitchenRepository2 = appComponent.pipelineContextProvider.get();
        StatusChangeSupport statusChangeSupport2 = component.statusChangeSupportProvider.get();
        SettingsStorage storage2 = (SettingsStorage) component.settingsStorageProvider.get();
        ChangeBillLineStatusUseCase inProgressUseCase = new ChangeBillLineStatusUseCase(kitchenRepository2, statusChangeSupport2);
        PipelineContext kitchenRepository3 = appComponent.pipelineContextProvider.get();
        StatusChangeSupport statusChangeSupport3 = component.statusChangeSupportProvider.get();
        ChangeItemStatusUseCase undoUseCase = new ChangeItemStatusUseCase(kitchenRepository3, statusChangeSupport3);
        BillViewModelStorage persistenceStorage = (BillViewModelStorage) component.billViewModelStorageProvider.get();
        ServiceHolder dbSchedulerHolder = appComponent.singletonComponent.serviceHolderProvider.get();
        EventBusService eventBus = appComponent.eventBusProvider.get();
        // The presenter is constructed here rather than by Dagger, and the static injector helper
        // only assigns it to the field.
        BillLineFragmentMembersInjector.injectPresenter(this, new BillLinePresenter(
                appService,
                cache,
                storage,
                readyUseCase,
                inProgressUseCase,
                undoUseCase,
                persistenceStorage,
                dbSchedulerHolder,
                eventBus
        ));
        
        adapter = new BillLineAdapter(this, getActivity(), presenter);
        binding.billLineList.setLayoutManager(new FixLinearLayoutManager(1));
        binding.billLineList.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable d2 = requireContext().getDrawable(R.drawable.list_divider);
        // Stops before setDrawable when the divider resource yields no drawable, so no divider is
        // added without one.
        if (d2 == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.setDrawable(d2);
        binding.billLineList.addItemDecoration(itemDecoration);

        // Stan przywrócony z onSaveInstanceState; domyślnie otwarte rachunki.
        if (savedInstanceState != null) {
            // A bundle without the key gives false, while a fresh start defaults to true.
            openedBills = savedInstanceState.getBoolean("openedBills");
        } else {
            openedBills = true;
        }

        // Both links are needed before onInvisible subscribes. The mapper reads presenter.view to diff
        // against adapter.items, and it returns an empty pair while view is null.
        super.presenter = presenter;
        presenter.view = this;

        return binding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onCreateView reads back.
        outState.putBoolean("openedBills", openedBills);

        super.onSaveInstanceState(outState);
    }

    // Podłącza prezenter: nasłuchiwanie zdarzeń i subskrypcja listy pozycji.
    @Override
    public final void onInvisible() {
        BillLinePresenter presenter = this.presenter;
        // Pushed on every attach, so a value restored in onCreateView reaches the presenter here.
        presenter.isOpenedBills = openedBills;
        EventBusService eventBus = presenter.eventBus;
        // The same callback instances must reach unsubscribe in onVisible, or the subscriptions
        // stay registered.
        eventBus.subscribe(ErrorEvent.class, true, presenter.errorCallback);
        eventBus.subscribe(TerminalDisabledEvent.class, true, presenter.terminalDisabledCallback);
        Handler handler = presenter.handler;
        Runnable refreshTask = presenter.refreshTask;
        // Clears any pending refresh before running it immediately, so one onInvisible call does not trigger
        // two refreshes.
        handler.removeCallbacks(refreshTask);
        refreshTask.run();
        // Mapping runs on the computation scheduler, and results are posted through
        // presenter.handler, so the adapter is updated on the handler's thread.
        Observable source = presenter.persistenceStorage.observe(BillViewModelStorage.ViewType.BILL_LINE_LIST).observeOn(Schedulers.computation());
        // The mapper reads presenter.view and adapter.items from the computation thread while the
        // handler thread may replace them.
        BillLinesMapper mapper = new BillLinesMapper(presenter);
        Observable observable = source.map(mapper).observeOn(Schedulers.from(presenter.handler::post));
        Disposable observer = observable.subscribe(pair -> {
            // A detached view gets nothing; otherwise the list replaces the adapter's items and the
            // diff (none for a refresh) is dispatched.
            if (presenter.view == null || ((Pair2) pair).second == null) {
                return;
            }
            // Hides the progress view that the end of onInvisible shows.
            binding.progressView.setVisibility(View.GONE);
            // Items are swapped before the diff is dispatched so the adapter's counts match the
            // new list.
            adapter.items = (java.util.List) ((Pair2) pair).second;
            if (((Pair2) pair).first != null) {
                ((DiffUtil.DiffResult) ((Pair2) pair).first).dispatchUpdatesTo(adapter);
            } else {
                // A refreshing snapshot carries no diff, so every row is rebound.
                adapter.notifyDataSetChanged();
            }
        }, error -> ((Throwable) error).printStackTrace());
        // Kept so that onVisible can dispose this subscription.
        presenter.disposable = observer;
        // The progress view is shown and the load requested only after the subscription above is
        // in place; the value 0 is View.VISIBLE.
        BillLinePresenter presenter2 = this.presenter;
        ((BillLineFragment) presenter2.view).binding.progressView.setVisibility(0);
        presenter2.persistenceStorage.load(false);
    }

    // Odłącza prezenter i anuluje subskrypcję.
    @Override
    public final void onVisible() {
        BillLinePresenter presenter = this.presenter;
        EventBusService eventBus = presenter.eventBus;
        eventBus.unsubscribe(presenter.errorCallback);
        eventBus.unsubscribe(presenter.terminalDisabledCallback);
        Handler handler = presenter.handler;
        // Guards against a null handler; onInvisible does not.
        if (handler != null) {
            // Drops any queued refresh so the task does not run after detaching.
            handler.removeCallbacks(presenter.refreshTask);
        }
        Disposable disposable = presenter.disposable;
        if (disposable != null) {
            disposable.dispose();
            // Cleared after dispose, so a second onVisible call skips disposal.
            presenter.disposable = null;
        }
    }

    @Override
    public final void refresh() {
    }

    /**
     * Removes the id from dismissedBillIds, then rebinds only the first adapter row whose ownerId
     * equals it, with a BillLineUnchangedPayload for a partial update; if no row matches, the
     * adapter is not notified.
     */
    public final void removeBillLine(Long id) {
        // With a Long argument this calls remove(Object), deleting the first matching id, not the
        // element at an index.
        dismissedBillIds.remove(id);
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).ownerId.equals(id)) {
                BillLineUnchangedPayload p = new BillLineUnchangedPayload();
                // A range of one starting at i is the same as notifyItemChanged(i, p).
                adapter.notifyItemRangeChanged(i, 1, p);
                break;
            }
        }
    }
}
