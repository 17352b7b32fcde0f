package com.eldevex.kds.data.persistence.storage;

import app.db.BillDao;

import com.eldevex.kds.data.service.SoundNotifier;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilter;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;
import com.eldevex.kds.domain.viewModel.BillLineDiffs;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import io.reactivex.Observable;

import app.kds.order.BillDisplayOrder;
import events.DirectionsLoadedEvent;
import order.BillLineDiff;
import settings.SettingKey;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Keeps a view model of every stored bill, split into the active bills and the bills moved to
 * the closed list. onInitialize (run again by reinitialize after a setting change) reloads both
 * lists from the bill table.
 */
public final class BillViewModelStorage extends StorageInitializer {
    public final SettingsStorage settingsStorage;
    public final DirectionStorage directionStorage;
    public final BillDao billDao;
    public final TaskService taskService;
    public final SoundNotifier soundNotifier;
    /**
     * Guards activeBills and closedBills; both are refilled under it as one pair.
     */
    public final Object lock = new Object();
    public final LinkedList<BillViewModel> activeBills = new LinkedList<>();
    public final LinkedList<BillViewModel> closedBills = new LinkedList<>();
    /**
     * Set once the terminal is installed and the bills may be shown.
     */
    public boolean ready;
    /**
     * Set when a change waits to be shown; a refreshing snapshot clears it (BillListMapper).
     */
    public boolean updatePending;
    /**
     * The latest snapshot; a new subscriber gets it at once.
     */
    public final BehaviorSubject<Snapshot> snapshots = BehaviorSubject.create();

    /**
     * The screens that read the storage: the bill cards and the bill-line list.
     */
    public enum ViewType {
        BILL_LIST,
        BILL_LINE_LIST
    }

    /**
     * The bills at one moment: the active ones, the closed ones and both; refreshing marks a
     * snapshot made by a requested reload rather than by a change.
     */
    public static final class Snapshot {
        public final AbstractList<BillViewModel> opened;
        public final AbstractList<BillViewModel> closed;
        public final AbstractList<BillViewModel> all;
        public final boolean refreshing;

        public Snapshot(AbstractList<BillViewModel> opened, AbstractList<BillViewModel> closed, boolean refreshing) {
            this.opened = opened;
            this.closed = closed;
            this.all = new ArrayList<>(opened);
            this.all.addAll(closed);
            this.refreshing = refreshing;
        }
    }

    public BillViewModelStorage(
            SettingsStorage settingsStorage,
            DirectionStorage directionStorage,
            BillDao billDao,
            TaskService taskService,
            SoundNotifier soundNotifier
    ) {
        this.settingsStorage = settingsStorage;
        this.directionStorage = directionStorage;
        this.billDao = billDao;
        this.taskService = taskService;
        this.soundNotifier = soundNotifier;
        // Settings that change what is shown reload the direction storage (SettingsStorage.saveSetting),
        // whose loaded event reloads the bills under the new settings.
        settingsStorage.eventBus.subscribe(DirectionsLoadedEvent.class, false, event -> load(true));
    }

    /**
     * The bills are read before the lock is taken, so a reader never waits on the database.
     */
    @Override
    public final void onInitialize() {
        List<Bill> bills = billDao.list();
        BillShowingFilter filter = settingsStorage.getBillShowingFilter();
        Integer flashingMinutes = settingsStorage.getIntegerSetting(SettingKey.BILL_FLASHING_TIME);
        List<String> directions = (List<String>) directionStorage.visibleDirections;
        StatusChangeMode mode = settingsStorage.getStatusChangeMode();
        boolean hideIncludedAdditions = settingsStorage.getBooleanSetting(SettingKey.HIDE_INCLUDED_ADDITIONS);
        LinkedList<BillViewModel> active = new LinkedList<>();
        LinkedList<BillViewModel> closed = new LinkedList<>();
        for (Bill bill : bills) {
            if (bill.isMovedToClosedBills()) {
                closed.add(new BillViewModel(bill, filter, flashingMinutes, directions, mode, hideIncludedAdditions));
            } else {
                active.add(new BillViewModel(bill, filter, flashingMinutes, directions, mode, hideIncludedAdditions));
            }
        }
        BillLineDiffs diffs;
        synchronized (lock) {
            diffs = diffs(activeBills, active);
            activeBills.clear();
            activeBills.addAll(active);
            closedBills.clear();
            closedBills.addAll(closed);
        }
        // The first load only shows what was stored; later ones ring on what changed.
        if (initializedOnce) {
            soundNotifier.playIfNeeded(diffs);
        }
    }

    /**
     * What changed between the held open bills and the loaded ones, in the lines of the active
     * directions and in the others: ITEM_DATA for a new line (or a new bill), ANY_DATA for a line
     * whose content changed.
     */
    private static BillLineDiffs diffs(List<BillViewModel> held, List<BillViewModel> loaded) {
        return new BillLineDiffs(diff(held, loaded, true), diff(held, loaded, false));
    }

    private static BillLineDiff diff(List<BillViewModel> held, List<BillViewModel> loaded, boolean active) {
        BillLineDiff diff = BillLineDiff.NONE;
        for (BillViewModel bill : loaded) {
            BillViewModel old = null;
            for (BillViewModel heldBill : held) {
                if (Objects.equals(heldBill.uniqueId, bill.uniqueId)) {
                    old = heldBill;
                }
            }
            if (old == null) {
                for (Object item : bill.items) {
                    if (item instanceof BillLineGroup && ((BillLineGroup) item).asGroup == active) {
                        return BillLineDiff.ITEM_DATA;
                    }
                }
            } else if (BillLineDiffs.Companion.hasDiff(old, bill, active, true)) {
                return BillLineDiff.ITEM_DATA;
            } else if (BillLineDiffs.Companion.hasDiff(old, bill, active, false)) {
                diff = BillLineDiff.ANY_DATA;
            }
        }
        return diff;
    }

    /**
     * The view model of the bill with this uid, active or closed, or null when it is not held.
     */
    public final BillViewModel getBillViewModel(String billUniqueId) {
        synchronized (lock) {
            for (BillViewModel bill : activeBills) {
                if (bill.uniqueId != null && bill.uniqueId.equals(billUniqueId)) {
                    return bill;
                }
            }
            for (BillViewModel bill : closedBills) {
                if (bill.uniqueId != null && bill.uniqueId.equals(billUniqueId)) {
                    return bill;
                }
            }
            return null;
        }
    }

    /**
     * A bill was saved (BillSaver): its view model replaces the old one, in the open or the closed
     * bills by the bill's closed mark, and a new snapshot is published.
     */
    public final void save(Bill bill) {
        BillViewModel viewModel = new BillViewModel(bill, settingsStorage.getBillShowingFilter(),
                settingsStorage.getIntegerSetting(SettingKey.BILL_FLASHING_TIME), (List<String>) directionStorage.visibleDirections,
                settingsStorage.getStatusChangeMode(), settingsStorage.getBooleanSetting(SettingKey.HIDE_INCLUDED_ADDITIONS));
        BillLineDiffs diffs;
        synchronized (lock) {
            diffs = diffs(activeBills, bill.isMovedToClosedBills() ? Collections.emptyList() : Collections.singletonList(viewModel));
            activeBills.removeIf(held -> held.uniqueId != null && held.uniqueId.equals(bill.getUniqueId()));
            closedBills.removeIf(held -> held.uniqueId != null && held.uniqueId.equals(bill.getUniqueId()));
            if (bill.isMovedToClosedBills()) {
                closedBills.add(viewModel);
            } else {
                activeBills.add(viewModel);
            }
        }
        soundNotifier.playIfNeeded(diffs);
        publish(false);
    }

    /**
     * The snapshots for one screen; both screens read the same bills.
     */
    public final Observable<Snapshot> observe(ViewType viewType) {
        return snapshots;
    }

    /**
     * Reloads the bills from the bill table off the UI thread and publishes a new snapshot.
     */
    public final void load(final boolean refreshing) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                onInitialize();
                publish(refreshing);
            }
        });
    }

    public final void publish(boolean refreshing) {
        Snapshot snapshot;
        synchronized (lock) {
            snapshot = new Snapshot(shown(activeBills, false), shown(closedBills, true), refreshing);
        }
        snapshots.onNext(snapshot);
    }

    /**
     * The bills the filter settings let through (showing time, execution date), in the chosen
     * order, as the bill-line view orders its lines (BillLinesMapper): by creation the open bills
     * newest first, by item creation or execution oldest first; the closed bills the other way.
     */
    private ArrayList<BillViewModel> shown(List<BillViewModel> bills, boolean closed) {
        Integer executionFilterDays = settingsStorage.getBooleanSetting(SettingKey.BILL_EXECUTION_FILTER_ENABLE)
                ? settingsStorage.getIntegerSetting(SettingKey.BILL_EXECUTION_FILTER_DATE) : null;
        int displayTime = settingsStorage.getIntegerSetting(SettingKey.BILL_DISPLAY_TIME);
        ArrayList<BillViewModel> shown = new ArrayList<>();
        for (BillViewModel bill : bills) {
            if (bill.isVisibleAt(executionFilterDays, displayTime)) {
                shown.add(bill);
            }
        }
        Comparator<BillViewModel> order;
        switch (settingsStorage.getEnumSetting(BillDisplayOrder.class, SettingKey.BILL_DISPLAY_ORDER_BY)) {
            case ITEM_CREATION_DATE:
                order = Comparator.comparingLong(BillViewModelStorage::firstItemMillis);
                break;
            case BILL_EXECUTION_DATE:
                order = Comparator.comparingLong(bill -> bill.executionAt != null ? bill.executionAt.getTime() : openMillis(bill));
                break;
            default:
                order = Comparator.comparingLong(BillViewModelStorage::openMillis).reversed();
                break;
        }
        shown.sort(closed ? order.reversed() : order);
        return shown;
    }

    private static long openMillis(BillViewModel bill) {
        return bill.openDate != null ? bill.openDate.getTime() : 0L;
    }

    private static long firstItemMillis(BillViewModel bill) {
        long first = Long.MAX_VALUE;
        for (Object item : bill.items) {
            if (item instanceof BillLineGroup && ((BillLineGroup) item).createdAt != null) {
                first = Math.min(first, ((BillLineGroup) item).createdAt);
            }
        }
        return first != Long.MAX_VALUE ? first : openMillis(bill);
    }
}
