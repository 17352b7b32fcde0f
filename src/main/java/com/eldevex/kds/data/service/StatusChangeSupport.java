/*
 * Supplies the shared steps of a bill-line status change: applying the new status with retries,
 * logging an employee activity, reporting changes slower than a second, holding a bill through the
 * block store, and keeping a bill's moved-to-closed flag in line with its lines. A successful
 * waitForBlock leaves the guid held until releaseBlock is called with it. The static helpers match
 * BillLines by remote id and read fields off line snapshots.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.exception.EditingInOneSecondException;
import com.eldevex.kds.domain.exception.StatusPreparationFromFutureException;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

import app.kds.sync2.ErrorListener;
import app.kds.sync2.ValueStore;
import app.db.BillDao;
import app.db.BillLineDao;
import app.db.StatusPreparationDao;
import app.kds.order.OrderStatus;
import app.functional.DateUtils;

import java.util.ArrayList;

public final class StatusChangeSupport {

    public final SettingsStorage settingsStorage;
    public final DirectionStorage billStorage;
    public final BillDao clock;
    public final BillLineDao eventDispatcher;
    public final StatusPreparationDao preparationValidator;
    public final BillViewModelStorage lineStorage;
    public final StatusPreparationSender preparationTracker;
    public final ValueStore blockRegistry;
    public final ErrorListener notifier;
    public final EmployeeActivityService activityService;

    public StatusChangeSupport(SettingsStorage settingsStorage, DirectionStorage billStorage, BillDao clock, BillLineDao eventDispatcher, StatusPreparationDao preparationValidator, BillViewModelStorage lineStorage, StatusPreparationSender preparationTracker, ValueStore blockRegistry, ErrorListener notifier, EmployeeActivityService activityService) {
        this.settingsStorage = settingsStorage;
        this.billStorage = billStorage;
        this.clock = clock;
        this.eventDispatcher = eventDispatcher;
        this.preparationValidator = preparationValidator;
        this.lineStorage = lineStorage;
        this.preparationTracker = preparationTracker;
        this.blockRegistry = blockRegistry;
        this.notifier = notifier;
        this.activityService = activityService;
    }

    /**
     * Blocks the calling thread until the new status is accepted or the thread is interrupted.
     */
    public void changeStatus(StatusPreparation lineStatus, OrderStatus newStatus,
                             BillLine billLine) {


        // Taken before the first attempt so that the report covers the retries and can show the
        // original edit date.
        long changingBegin = System.currentTimeMillis();
        java.util.Date oldLastEditDate = lineStatus.getLastEditDate();
        // Kept because lineStatus is overwritten, and the activity record needs the previous
        // status.
        OrderStatus oldStatus = lineStatus.getStatusPreparation2();
        // Retried every 100 ms with no upper bound, for as long as either exception keeps being
        // thrown, unless the thread is interrupted.
        do {
            try {
                lineStatus.changeStatus(newStatus);
                break;
            } catch (EditingInOneSecondException|StatusPreparationFromFutureException e) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag that sleep cleared and returns with the status
                    // unchanged, skipping both the activity record and the timing report.
                    Thread.currentThread().interrupt();
                    return;
                }
            }

        } while (true);

        // Reached only after a successful change; the activity links the old status, the updated
        // lineStatus and the line.
        EmployeeActivity activity = activityService.newActivityBuilder().forStatusPreparationChange(lineStatus, oldStatus, billLine);
        activityService.scheduleSave(activity);

        long diff = System.currentTimeMillis() - changingBegin;
        // Strictly over 1000 ms: a change ending 1000 ms after changingBegin is not reported, one
        // ending at 1001 ms is. The change already stands, so the Exception is only passed to the
        // notifier, never thrown.
        if (diff > 1000) {
            Exception ex = new Exception("Changing status took to long: " + lineStatus + "\n" +
                    "oldLastEditDate:\t" + oldLastEditDate + "\n" +
                    "newLastEditDate: \t" + lineStatus.getLastEditDate() + "\n" +
                    "changing status took:\t" + diff + "ms\n" +
                    "start changing at:\t" + new java.util.Date(changingBegin) + "\n" +
                    "time diff with server:\t" + DateUtils.getTimeDifference());
            notifier.onError(ex);
        }
    }

    /**
     * With BillBlockRegistry, block returns false only when it has just added the key, so on
     * normal return this caller holds the guid and must later call releaseBlock; until then other
     * callers keep looping.
     */
    public void waitForBlock(String billGuid) throws BillBlockTooLongException {
        long st = System.currentTimeMillis();

        // spins until the bill is free, giving up after a minute
        while (blockRegistry.block(billGuid)) {
            long now = System.currentTimeMillis();
            long diff = now - st;
            // Checked only after block reports the guid as held; the limit is 60 * 1000 = 60000 ms
            // and must be exceeded, not just reached.
            if (diff > 60 * 1000) {
                throw new BillBlockTooLongException();
            }
        }

    }

    /**
     * Removes the hold taken by waitForBlock; with BillBlockRegistry, releasing a guid that is not
     * held changes nothing.
     */
    public void releaseBlock(String billGuid) {
        blockRegistry.unblock(billGuid);
    }

    /**
     * updateAllBillLineClosed always runs as part of the comparison, and its result is the target
     * flag: moved false with result true marks the bill, moved true with result false resets it,
     * and equal values leave it alone.
     */
    public static void updateBillStatus(Bill bill, StatusChangeMode mode, ArrayList<String> billLines) {

        if (bill.isMovedToClosedBills() != bill.updateAllBillLineClosed(mode, billLines)) {
            if (bill.isMovedToClosedBills()) {
                bill.resetMovedToClosedBills();
            } else {
                bill.markMovedToClosedBills();
            }
        }
    }

    /**
     * These matchers compare remote ids, whereas the mode-0 predicates in this package compare
     * getId.
     */
    public static boolean matchesNextLine(Long next, BillLine line) {
        return line.getRemoteId().equals(next);
    }

    public static String getNextStatusName(BillLineGroup.LineSnapshot next) {
        return next.unit;
    }

    /**
     * Reads the snapshot's time field as the line id; the name getters read its unit field.
     */
    public static Long getNextLineId(BillLineGroup.LineSnapshot next) {
        return next.time;
    }

    public static boolean matchesViewModelLine(BillLineGroup viewModel, BillLine line) {
        return line.getRemoteId().equals(viewModel.ownerId);
    }

    public static String getPreviousStatusName(BillLineGroup.LineSnapshot previous) {
        return previous.unit;
    }

    public static Long getPreviousLineId(BillLineGroup.LineSnapshot previous) {
        return previous.time;
    }

    public static boolean matchesPreviousLine(Long previous, BillLine line) {
        return line.getRemoteId().equals(previous);
    }

    public static boolean matchesPreviousViewModelLine(BillLineGroup viewModel, BillLine line) {
        return line.getRemoteId().equals(viewModel.ownerId);
    }
}
