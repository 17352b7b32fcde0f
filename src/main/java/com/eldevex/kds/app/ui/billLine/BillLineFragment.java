package com.eldevex.kds.app.ui.billLine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import cache.AppCache;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.databinding.BillLineFragmentBillLineBinding;
import com.eldevex.kds.app.service.AppService;
import com.eldevex.kds.app.ui.billLine.adapter.BillLineAdapter;
import com.eldevex.kds.app.ui.billLine.adapter.BillLineAdapterCallbacks;
import com.eldevex.kds.app.ui.common.FixLinearLayoutManager;
import com.eldevex.kds.app.ui.home.Refreshable;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.StatusChangeSupport;

import core.KitchenRepository;

import di.DaggerAppComponent;

import time.Clock;

import handlers.CapturingSwitchConsumer;

import messages.BillsUpdatedEvent;
import events.SettingChangedEvent;

import observers.ConsumerObserver;

import operators.MapObservable;
import operators.ObserveOnObservable;

import payloads.BillLineUnchangedPayload;

import reactive.Observable;

import scheduling.DbSchedulerHolder;

import app.kds.ui.BaseFragment;

import usecase.BillLineInProgressUseCase;
import app.usecase.BillLineReadyUseCase;
import usecase.BillLineUndoUseCase;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Kitchen-display list of bill lines. The presenter is built by hand in onCreateView, attached in
 * onInvisible and detached in onVisible.
 */
public class BillLineFragment extends BaseFragment implements Refreshable, BillLineAdapterCallbacks {

    @Inject
    public BillLinePresenter presenter;

    public BillLineFragmentBillLineBinding binding;
    public BillLineAdapter adapter;

    /**
     * {@code true}, gdy widok pokazuje otwarte rachunki; zapisywane w stanie instancji.
     */
    public boolean openedBills;

    /**
     * A copy-on-write list, so removing an id never throws ConcurrentModificationException in code
     * that is iterating the list at the same time.
     */
    public final CopyOnWriteArrayList<Long> dismissedBillIds = new CopyOnWriteArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BillLineFragmentBillLineBinding.inflate(inflater, container, false);

        // These casts throw ClassCastException if the application or its component is of any other
        // type.
        DaggerAppComponent.SessionComponentImpl component = (DaggerAppComponent.SessionComponentImpl) ((GoPOSKDSApplication) getActivity().getApplication()).getComponent();
        DaggerAppComponent.AppComponentImpl appComponent = component.appComponent;
        AppService appService = appComponent.appServiceProvider.get();
        AppCache cache = appComponent.appCacheProvider.get();
        SettingsStorage storage = (SettingsStorage) component.settingsStorageProvider.get();
        DirectionStorage directionStorage = component.directionStorageProvider.get();
        KitchenRepository kitchenRepository = appComponent.kitchenRepositoryProvider.get();
        StatusChangeSupport statusChangeSupport = component.statusChangeSupportProvider.get();
        BillLineReadyUseCase readyUseCase = new BillLineReadyUseCase(kitchenRepository, statusChangeSupport);
        KitchenRepository kitchenRepository2 = appComponent.kitchenRepositoryProvider.get();
        StatusChangeSupport statusChangeSupport2 = component.statusChangeSupportProvider.get();
        SettingsStorage storage2 = (SettingsStorage) component.settingsStorageProvider.get();
        BillLineInProgressUseCase inProgressUseCase = new BillLineInProgressUseCase(kitchenRepository2, statusChangeSupport2);
        KitchenRepository kitchenRepository3 = appComponent.kitchenRepositoryProvider.get();
        StatusChangeSupport statusChangeSupport3 = component.statusChangeSupportProvider.get();
        BillLineUndoUseCase undoUseCase = new BillLineUndoUseCase(kitchenRepository3, statusChangeSupport3);
        BillViewModelStorage persistenceStorage = (BillViewModelStorage) component.billViewModelStorageProvider.get();
        DbSchedulerHolder dbSchedulerHolder = appComponent.dbSchedulerHolderProvider.get();
        Clock eventBus = appComponent.eventBusProvider.get();
        // The presenter is constructed here instead of coming from a provider. It is stored before
        // the adapter below is created, because the adapter reads the field.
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
        
        // Must follow injectPresenter; otherwise the adapter would receive a null presenter.
        adapter = new BillLineAdapter(this, getActivity(), presenter);
        binding.billLineList.setLayoutManager(new FixLinearLayoutManager(1));
        binding.billLineList.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // A missing drawable aborts view creation instead of adding a decoration with no divider.
        Drawable d2 = requireContext().getDrawable(2131165479);
        if (d2 == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.setDrawable(d2);
        binding.billLineList.addItemDecoration(itemDecoration);

        // Stan przywrócony z onSaveInstanceState; domyślnie otwarte rachunki.
        if (savedInstanceState != null) {
            // getBoolean returns false if the key was never saved. Only a fresh start defaults to
            // true.
            openedBills = savedInstanceState.getBoolean("openedBills");
        } else {
            openedBills = true;
        }

        // Both links are needed before onInvisible subscribes. The mapper reads presenter.view to diff
        // against adapter.items, and it returns an empty pair while view is null.
        attachedPresenter = presenter;
        presenter.view = this;

        return binding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The key must match the one read back in onCreateView.
        outState.putBoolean("openedBills", openedBills);

        super.onSaveInstanceState(outState);
    }

    // Podłącza prezenter: nasłuchiwanie zdarzeń i subskrypcja listy pozycji.
    @Override
    public final void onInvisible() {
        BillLinePresenter presenter = this.presenter;
        // Copied into the presenter before subscribing, so the first snapshot already uses the
        // current mode.
        presenter.openedBills = openedBills;
        Clock eventBus = presenter.eventBus;
        eventBus.subscribe(BillsUpdatedEvent.class, true, presenter.billsListener);
        eventBus.subscribe(SettingChangedEvent.class, true, presenter.settingsListener);
        Handler handler = presenter.handler;
        Runnable refreshTask = presenter.refreshTask;
        // Clears any pending refresh before running it immediately, so one onInvisible call does not trigger
        // two refreshes.
        handler.removeCallbacks(refreshTask);
        refreshTask.run();
        // Snapshots are mapped and diffed on the database scheduler. They reach the consumer on
        // the main thread, where the views are touched.
        ObserveOnObservable source = presenter.persistenceStorage.observe(BillViewModelStorage.ViewType.BILL_LINE_LIST).observeOn(presenter.dbScheduler);
        BillLinesMapper mapper = new BillLinesMapper(presenter);
        Observable observable = new MapObservable<>(source, mapper).observeOn(presenter.schedulerProvider.mainThread());
        CapturingSwitchConsumer consumer = new CapturingSwitchConsumer(10, presenter);
        ConsumerObserver observer = new ConsumerObserver<>(consumer);
        observable.subscribe(observer);
        // Kept so that onVisible can dispose this subscription.
        presenter.disposable = observer;
        BillLinePresenter presenter2 = this.presenter;
        ((BillLineFragment) presenter2.view).binding.progressView.setVisibility(0);
        presenter2.persistenceStorage.load(false);
    }

    // Odłącza prezenter i anuluje subskrypcję.
    @Override
    public final void onVisible() {
        BillLinePresenter presenter = this.presenter;
        Clock eventBus = presenter.eventBus;
        eventBus.unsubscribe(presenter.billsListener);
        eventBus.unsubscribe(presenter.settingsListener);
        Handler handler = presenter.handler;
        // Guards against a null handler; onInvisible does not.
        if (handler != null) {
            handler.removeCallbacks(presenter.refreshTask);
        }
        ConsumerObserver disposable = presenter.disposable;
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
     * Notifies only the first matching position, with a payload. If no item matches, the adapter
     * is left untouched.
     */
    public final void removeBillLine(Long id) {
        dismissedBillIds.remove(id);
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).id.equals(id)) {
                BillLineUnchangedPayload p = new BillLineUnchangedPayload();
                adapter.notifyItemRangeChanged(i, 1, p);
                break;
            }
        }
    }
}
