/*
 * Moves a bill's kitchen lines between preparation statuses and keeps the bill's "all lines
 * closed" state in step with them. Each locking method first takes a per-bill lock through
 * waitForBillUnblocked and then loads the bill by uid. It picks lines using the configured
 * StatusChangeMode and the active directions, and moves each one with changeLineStatus. Changed
 * preparations are stored and either sent at once or queued as requests. updateBillClosedState
 * then recomputes closing, and the bill is written to the DAO and billSaver before the lock is
 * released in a finally block. Every call returns a ChangeResult built from the bill and the lines
 * it edited.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.exception.EditingInOneSecondException;
import com.eldevex.kds.domain.exception.GoPOSKDSException;
import com.eldevex.kds.domain.exception.NotAllBillLineReadyToCloseException;
import com.eldevex.kds.domain.exception.StatusPreparationFromFutureException;
import com.eldevex.kds.domain.exception.StatusPreparationUpdatedAtEditingException;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.StatusPreparationRequest;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import app.db.BillDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.kds.sync2.BillBuilder;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.ValueStore;
import app.kds.order.BillClosingType;
import app.kds.order.OrderStatus;
import app.common.TimeMeasurer;
import app.functional.DateUtils;
import app.functional.DateUtils2;
import app.functional.FluentCollections;
import app.functional.Stream;

import java.util.ArrayList;
import java.util.LinkedList;

public final class BillStatusChangeService {
    /**
     * Collaborators are injected once through the constructor and never reassigned. They are
     * public, so other code can reach the same storages and DAOs this service writes to.
     */
    public final DirectionStorage directionStorage;
    public final ErrorListener errorListener;
    public final BillSaver billSaver;
    public final BillBuilder billBuilder;
    public final StatusPreparationSender statusPreparationSender;
    public final SettingsStorage settingsStorage;
    public final EmployeeActivityService activityService;
    public final ValueStore valueStore;

    public final StatusPreparationDao statusPreparationDao;
    public final StatusPreparationRequestDao statusPreparationRequestDao;
    public final BillDao billDao;
    public final BillViewModelStorage billViewModelStorage;


    /**
     * Longest time, in milliseconds, that waitForBillUnblocked keeps polling for a bill lock
     * before it gives up with BillBlockTooLongException.
     */
    public static final long billBlockedWaitTimeout = 3000;

    /**
     * Only assigns the collaborators; no argument is checked, so a null one fails only when a
     * method first uses it.
     */
    public BillStatusChangeService(StatusPreparationDao statusPreparationDao,
                                   BillDao billDao, StatusPreparationRequestDao statusPreparationRequestDao,
                                   ErrorListener errorListener, SettingsStorage settingsStorage,
                                   DirectionStorage directionStorage, StatusPreparationSender statusPreparationSender,
                                   BillSaver billSaver, ValueStore valueStore,
                                   EmployeeActivityService activityService,
                                   BillBuilder billBuilder,
                                   BillViewModelStorage billViewModelStorage) {
        this.statusPreparationRequestDao = statusPreparationRequestDao;
        this.errorListener = errorListener;
        this.billDao = billDao;
        this.statusPreparationDao = statusPreparationDao;
        this.settingsStorage = settingsStorage;
        this.directionStorage = directionStorage;
        this.statusPreparationSender = statusPreparationSender;
        this.billSaver = billSaver;
        this.valueStore = valueStore;
        this.activityService = activityService;
        this.billBuilder = billBuilder;
        this.billViewModelStorage = billViewModelStorage;
    }

    /**
     * Zmienia status wszystkim pozycjom aktualnie wyświetlanym na rachunku w statusie nastepnym lub tym statusem
     * @throws BillBlockTooLongException
     */
    public ChangeResult setAllStatusToNextState(String billUniqueId) throws BillBlockTooLongException {
        BillDao dao = billDao;
        SettingsStorage settingsStorage = this.settingsStorage;
        // The matching TimeMeasurer.end sits in the finally block, so the measured span covers the
        // lock wait, early returns and exceptions thrown inside the try.
        TimeMeasurer.start("all operation");
        // The lock is taken before the try on purpose. If waiting times out, the exception skips
        // the finally and releaseBill is never called for a lock this caller does not hold.
        waitForBillUnblocked(billUniqueId);

        try {
            Bill bill = dao.findByUid(billUniqueId);
            // A missing bill is reported with a flag telling whether the view-model storage still
            // holds it. The method returns noBillFound, and the finally block still releases the
            // lock.
            if (bill == null) {
                errorListener.onError(new BillNotFoundInDatabaseWhenChangingStateException("billUniqueId:" + billUniqueId
                        + "  inStorage:" + (billViewModelStorage.getBillViewModel(billUniqueId) != null)));
                return ChangeResult.noBillFound(billUniqueId);
            }
            StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
            ArrayList<String> directionUniqueIds = directionStorage.getActiveDirectionIds();
            LinkedList<BillLine> filteredBillLines = new LinkedList<>();
            for (BillLine billLine : bill.getBillLines()) {
                // A line qualifies if it has a preparation, is not storno and is in a status the
                // mode handles. Its direction must also be active, and an empty active-direction
                // list lets every direction through.
                if (billLine.getStatusPreparation() != null && !billLine.isStorno()
                        && statusChangeMode.containsStatus(billLine.getStatusPreparation().getStatusPreparation2())
                        && (directionUniqueIds.isEmpty() || directionUniqueIds.contains(billLine.getDirectionUniqueId()))) {
                    filteredBillLines.add(billLine);
                }
            }
            boolean isAnyBillLineChanged = false;
            ArrayList<StatusPreparation> notSentStatusPreparations = new ArrayList<>();
            ArrayList<StatusPreparationRequest> requests = new ArrayList<>();
            ArrayList<BillLine> editedBillLines = new ArrayList<>();
            if (filteredBillLines.size() > 0) {
                // The lowest status value among the qualifying lines decides the step. For
                // example, with lines at values 1, 2 and 3 where the mode's next status after 1
                // has value 2, only the line at 1 moves.
                Integer status = FluentCollections.on(filteredBillLines).min(BillStatusChangeService::nextStatusOrdinalOf);
                if (status != null) {
                    OrderStatus minStatus = OrderStatus.getStatus(status);
                    OrderStatus nextOrderStatus = statusChangeMode.getNextStatus(minStatus);
                    for (BillLine billLine : filteredBillLines) {
                        OrderStatus currentStatus = billLine.getStatusPreparation().getStatusPreparation2();
                        // The strict comparison means lines already at or past the target are left
                        // as they are. No line is ever moved backwards by this method.
                        if (currentStatus.getValue() < nextOrderStatus.getValue()) {
                            changeLineStatus(billLine.getStatusPreparation(), nextOrderStatus, billLine);
                            // Unlike the other methods, this one does not call
                            // statusPreparationSender. It collects the changed preparations and a
                            // StatusPreparationRequest per preparation uid, and both lists are
                            // written in one batch after the loop.
                            notSentStatusPreparations.add(billLine.getStatusPreparation());
                            requests.add(new StatusPreparationRequest(billLine.getStatusPreparation().getUniqueId()));
                            editedBillLines.add(billLine);
                            isAnyBillLineChanged = true;
                        }
                    }
                }
            }
            statusPreparationDao.putAll(notSentStatusPreparations);
            statusPreparationRequestDao.putAll(requests);
            // Closed state is recomputed even when no line moved, so a change in active directions
            // or mode can still close or reopen the bill here.
            boolean isBilLineClosedChanged = updateBillClosedState(bill, statusChangeMode, directionUniqueIds,
                    isReadyByLastStatus(bill, statusChangeMode, directionUniqueIds));
            BillBuilder builder = this.billBuilder;

            // When neither lines nor closed state changed, the bill is not written and the result
            // is flagged false.
            if (!isAnyBillLineChanged && !isBilLineClosedChanged) {
                return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(), builder.build(bill, editedBillLines));
            }
            // The edit date is set before put and saveBill, so both the stored copy and the saved
            // copy carry it.
            bill.updateStatusLastEditDate();
            dao.put(bill);
            billSaver.saveBill(bill);
            return ChangeResult.dispatchResult(true, bill, settingsStorage.getStatusChangeMode(), builder.build(bill, editedBillLines));
        } finally {
            releaseBill(billUniqueId);
            TimeMeasurer.end("all operation");
        }
    }

    /**
     * Zmienia status wszystkim pozycjom aktualnie wyświetlanym na rachunku w statusie poprzednim lub tym statusem
     * @throws BillBlockTooLongException
     */
    public ChangeResult setAllStatusToPreviousState(String billUniqueId) throws BillBlockTooLongException {
        BillDao dao = billDao;
        SettingsStorage settingsStorage = this.settingsStorage;
        waitForBillUnblocked(billUniqueId);
        try {
            Bill billSnapshot = dao.findByUid(billUniqueId);
            if (billSnapshot == null) {
                errorListener.onError(new BillNotFoundInDatabaseWhenChangingStateException("billUniqueId:"
                        + billUniqueId + "  inStorage:" + (billViewModelStorage.getBillViewModel(billUniqueId) != null)));
                return ChangeResult.noBillFound(billUniqueId);
            }
            StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
            ArrayList<String> directionUniqueIds = directionStorage.getActiveDirectionIds();
            Bill bill = billSnapshot;
            LinkedList<BillLine> filteredBillLines = new LinkedList<>();

            for (BillLine billLine : bill.getBillLines()) {
                if (billLine.getStatusPreparation() != null && !billLine.isStorno()) {
                    OrderStatus status = billLine.getStatusPreparation().getStatusPreparation2();
                    // The filter checks membership in the mode's statuses list directly instead of
                    // calling containsStatus as the other methods do.
                    if (!statusChangeMode.statuses.contains(status))
                        continue;
                    // An empty active-direction list again means that every direction qualifies.
                    if (directionUniqueIds.isEmpty() || (directionUniqueIds.contains(billLine.getDirectionUniqueId()))) {
                        filteredBillLines.add(billLine);
                    }
                }
            }
            boolean isAnyBillLineChanged = false;
            BillBuilder builder = this.billBuilder;
            ArrayList<BillLine> editedLines = new ArrayList<>();
            if (filteredBillLines.size() > 0) {
                // This mirrors the next-state method: the highest status value among the lines is
                // the one that steps back. With lines at 1, 2 and 3 where the previous status of 3
                // has value 2, only the line at 3 moves.
                Integer mappedStatusOrdinal = FluentCollections.on(filteredBillLines).max(BillStatusChangeService::previousStatusOrdinalOf);
                if (mappedStatusOrdinal != null) {
                    // Despite its name, minStatus holds the highest status found here, and
                    // nextOrderStatus holds the status one step back from it.
                    OrderStatus minStatus = OrderStatus.getStatus(mappedStatusOrdinal);
                    OrderStatus nextOrderStatus = statusChangeMode.getPreviousStatus(minStatus);
                    for (BillLine billLine : filteredBillLines) {
                        OrderStatus currentStatus = billLine.getStatusPreparation().getStatusPreparation2();
                        // Only lines above the target are lowered; lines at or below it are never
                        // raised.
                        if (currentStatus.getValue() > nextOrderStatus.getValue()) {
                            changeLineStatus(billLine.getStatusPreparation(), nextOrderStatus, billLine);
                            // Each changed preparation is stored and sent immediately, one by one,
                            // rather than queued as a request.
                            statusPreparationDao.put(billLine.getStatusPreparation());
                            statusPreparationSender.sendPreparation(billLine.getStatusPreparation());
                            editedLines.add(billLine);
                            isAnyBillLineChanged = true;
                        }
                    }
                }
            }
            // Closing is re-evaluated after lowering, so stepping a closed bill back can reopen
            // it.
            boolean isBilLineClosedChanged = updateBillClosedState(bill,statusChangeMode, directionUniqueIds, isReadyByLastStatus(bill,statusChangeMode, directionUniqueIds));
            if (isAnyBillLineChanged || isBilLineClosedChanged) {
                bill.updateStatusLastEditDate();
                dao.put(bill);
                billSaver.saveBill(bill);
                return ChangeResult.dispatchResult(true, bill, settingsStorage.getStatusChangeMode(), builder.build(bill, editedLines));
            }
            return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(), builder.build(bill, editedLines));
        } finally {
            releaseBill(billUniqueId);
        }
    }

    /**
     * Zmienia status pozycjom
     * @throws BillBlockTooLongException
     */
    public ChangeResult setNextPreparationState(BillLineGroup lineGroup) throws BillBlockTooLongException {
        BillDao dao = billDao;
        SettingsStorage settingsStorage = this.settingsStorage;
        // The group key is the bill uid, and it is used both for the lock and for the lookup.
        String billUniqueId = lineGroup.key;
        waitForBillUnblocked(billUniqueId);
        try {
            StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
            ArrayList<String> directionUniqueIds = directionStorage.getActiveDirectionIds();
            Bill bill = dao.findByUid(billUniqueId);
            if (bill == null) {
                errorListener.onError(new BillNotFoundInDatabaseWhenChangingStateException("billUniqueId:" + billUniqueId + "  inStorage:" + (billViewModelStorage.getBillViewModel(billUniqueId) != null)));
                return ChangeResult.noBillFound(billUniqueId);
            }
            OrderStatus changeStatus = null;
            BillBuilder billBuilder = this.billBuilder;
            StatusPreparationDao statusPreparationDst = statusPreparationDao;
            StatusPreparationSender statusPreparationSender = this.statusPreparationSender;
            ArrayList<BillLine> editedBillLines = new ArrayList<>();
            boolean anyChanged = false;
            // A group either carries a map of line snapshots for merged rows, or stands for one
            // line identified by ownerId.
            if (lineGroup.groups != null) {
                for (BillLineGroup.LineSnapshot lineSnapshot : lineGroup.groups.values()) {
                    // Each snapshot is matched to a bill line whose remote id equals the
                    // snapshot's time value.
                    BillLine billLineInBase = FluentCollections.on(bill.getBillLines()).findFirst(lineInBase -> nextSnapshotMatches(lineSnapshot, lineInBase));
                    if (billLineInBase != null && billLineInBase.getStatusPreparation() != null && statusChangeMode.containsStatus(billLineInBase.getStatusPreparation().getStatusPreparation2())) {
                        // The target status is computed once, from the first matching line whose
                        // status the mode handles. Every later matching line gets that same status
                        // whatever its own current status, and no check skips a line already at
                        // the target.
                        if (changeStatus == null) {
                            changeStatus = statusChangeMode.getNextStatus(billLineInBase.getStatusPreparation().getStatusPreparation2());
                        }
                        changeLineStatus(billLineInBase.getStatusPreparation(), changeStatus, billLineInBase);
                        statusPreparationDst.put(billLineInBase.getStatusPreparation());
                        statusPreparationSender.sendPreparation(billLineInBase.getStatusPreparation());
                        editedBillLines.add(billLineInBase);
                        anyChanged = true;
                    }
                }
                // If no snapshot matched, nothing is written and closed state is not recomputed;
                // the result is flagged false.
                if (!anyChanged) {
                    return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(),
                            billBuilder.build(bill, editedBillLines));
                }
            } else {
                // In the single-line case the line is found by its remote id equalling the group's
                // ownerId.
                BillLine billLineInBase = FluentCollections.on(bill.getBillLines()).findFirst(lineInBase -> nextGroupMatches(lineGroup, lineInBase));
                if (billLineInBase == null || billLineInBase.getStatusPreparation() == null) {
                    return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(),
                            billBuilder.build(bill, editedBillLines));
                }
                if (!statusChangeMode.containsStatus(billLineInBase.getStatusPreparation().getStatusPreparation2())) {
                    return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(),
                            billBuilder.build(bill, editedBillLines));
                }
                OrderStatus nextOrderStatus = statusChangeMode.getNextStatus(billLineInBase.getStatusPreparation().getStatusPreparation2());
                // The next status equals the current one when the line already sits at the end of
                // the mode's sequence. Only closed state is re-evaluated, and the bill is saved
                // only if that changed, yet the result is still flagged false.
                if (nextOrderStatus.equals(billLineInBase.getStatusPreparation().getStatusPreparation2())) {
                    boolean isBilLineClosedChanged = updateBillClosedState(bill, statusChangeMode, directionUniqueIds, isReadyByLastStatus(bill, statusChangeMode, directionUniqueIds));
                    if (isBilLineClosedChanged) {
                        bill.updateStatusLastEditDate();
                        dao.put(bill);
                        billSaver.saveBill(bill);
                    }
                    return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(),
                            billBuilder.build(bill, editedBillLines));
                }
                changeLineStatus(billLineInBase.getStatusPreparation(), nextOrderStatus, billLineInBase);
                statusPreparationDst.put(billLineInBase.getStatusPreparation());
                statusPreparationSender.sendPreparation(billLineInBase.getStatusPreparation());
                editedBillLines.add(billLineInBase);

            }
            // The return value is ignored because at least one line changed, so the bill is saved
            // in any case.
            updateBillClosedState(bill, statusChangeMode, directionUniqueIds,isReadyByLastStatus(bill,statusChangeMode, directionUniqueIds));
            bill.updateStatusLastEditDate();
            dao.put(bill);
            billSaver.saveBill(bill);
            return ChangeResult.dispatchResult(true, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, editedBillLines));
        } finally {
            releaseBill(billUniqueId);
        }
    }


    public ChangeResult setNextPreparationsState( ArrayList<BillLineGroup> lines) throws BillBlockTooLongException, GoPOSKDSException {
        BillDao dao = billDao;
        SettingsStorage settingsStorage = this.settingsStorage;
        // An empty list is rejected before any lock is taken.
        if(lines.size()==0) {
            throw new GoPOSKDSException("Brak pozycji do zmiany");
        }
        // The bill uid comes from the first group only. Ids from every group are then looked up
        // only among this bill's lines.
        String billUniqueId = lines.iterator().next().key;
        waitForBillUnblocked(billUniqueId);
        try {
            StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
            ArrayList<String> directionUniqueIds = directionStorage.getActiveDirectionIds();
            ArrayList<BillLine> editedBillLines = new ArrayList<>();
            Bill bill = dao.findByUid(billUniqueId);
            if (bill == null) {
                errorListener.onError(new BillNotFoundInDatabaseWhenChangingStateException("billUniqueId:" + billUniqueId + "  inStorage:" + (billViewModelStorage.getBillViewModel(billUniqueId) != null)));
                return ChangeResult.noBillFound(billUniqueId);
            }
            boolean anyBilleLineChanged = false;
            BillBuilder billBuilder = this.billBuilder;
            StatusPreparationDao statusPreparationDst = statusPreparationDao;
            StatusPreparationSender statusPreparationSender = this.statusPreparationSender;
            LinkedList<Long> lineUniqueIds = new LinkedList<>();
            for (BillLineGroup line : lines) {
                // Voided groups contribute no ids.
                if(line.voided )  continue;
                if (line.groups != null) {
                    // For merged rows, each snapshot's time value serves as the line id, and each
                    // line id is checked against each bill line's remote id.
                    lineUniqueIds.addAll(Stream.on(line.groups.values()).map(snapshot -> snapshotIdOf(snapshot)).toList());
                } else {
                    lineUniqueIds.add(line.ownerId);
                }
            }

            for (Long lineId : lineUniqueIds) {

                // Each id is resolved separately, so each line steps from its own status. This
                // differs from setNextPreparationState, where the first line fixes one target for
                // all. An id listed twice advances its line twice.
                BillLine billLineInBase = FluentCollections.on(bill.getBillLines()).findFirst(lineInBase -> nextIdMatches(lineId, lineInBase));
                if (billLineInBase != null
                && billLineInBase.getStatusPreparation() != null
                && statusChangeMode.containsStatus(billLineInBase.getStatusPreparation().getStatusPreparation2())) {
                    OrderStatus nextOrderStatus = statusChangeMode.getNextStatus(billLineInBase.getStatusPreparation().getStatusPreparation2());
                    // Lines already at the last status of the mode are skipped.
                    if(nextOrderStatus.equals(billLineInBase.getStatusPreparation().getStatusPreparation2())) continue;
                    changeLineStatus(billLineInBase.getStatusPreparation(), nextOrderStatus, billLineInBase);
                    statusPreparationDst.put(billLineInBase.getStatusPreparation());
                    statusPreparationSender.sendPreparation(billLineInBase.getStatusPreparation());
                    anyBilleLineChanged = true;
                    editedBillLines.add(billLineInBase);
                }

            }


            boolean isBilLineClosedChanged = updateBillClosedState(bill, statusChangeMode, directionUniqueIds,isReadyByLastStatus(bill,statusChangeMode, directionUniqueIds));
            if (isBilLineClosedChanged || anyBilleLineChanged) {
                bill.updateStatusLastEditDate();
                dao.put(bill);
                billSaver.saveBill(bill);
            }
            // The result is flagged true even when no line and no closed state changed and nothing
            // was saved.
            return ChangeResult.dispatchResult(true, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, editedBillLines));
        } finally {
            releaseBill(billUniqueId);
        }

    }


    public ChangeResult setPreviousPreparationState(BillLineGroup lineGroup) throws BillBlockTooLongException {

        BillDao dao = billDao;
        SettingsStorage settingsStorage = this.settingsStorage;
        // Mode and active directions are read before the lock is taken, so they reflect settings
        // at call time rather than at lock time.
        StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
        ArrayList<String> directionUniqueIds = directionStorage.getActiveDirectionIds();
        String billUniqueId = lineGroup.key;
        waitForBillUnblocked(billUniqueId);

        try {
            Bill bill = dao.findByUid(billUniqueId);
            if (bill == null) {
                errorListener.onError(new BillNotFoundInDatabaseWhenChangingStateException("billUniqueId:" + billUniqueId + "  inStorage:" + (billViewModelStorage.getBillViewModel(billUniqueId) != null)));
                return ChangeResult.noBillFound(billUniqueId);
            }
            OrderStatus changeStatus = null;
            BillBuilder billBuilder = this.billBuilder;
            StatusPreparationDao statusPreparationDst = statusPreparationDao;
            StatusPreparationSender statusPreparationSender = this.statusPreparationSender;
            ArrayList<BillLine> editedBillLines = new ArrayList<>();
            if (lineGroup.groups != null) {
                boolean isAnyLineChanged = false;
                for (BillLineGroup.LineSnapshot lineSnapshot : lineGroup.groups.values()) {
                    BillLine billLineInBase = FluentCollections.on(bill.getBillLines()).findFirst(lineInBase -> previousSnapshotMatches(lineSnapshot, lineInBase));
                    if (billLineInBase == null || billLineInBase.getStatusPreparation() == null || !statusChangeMode.containsStatus(billLineInBase.getStatusPreparation().getStatusPreparation2())) {
                        continue;
                    }
                    // As in setNextPreparationState, the first matching line fixes one target
                    // status that is used for every later snapshot.
                    if (changeStatus == null) {
                        changeStatus = statusChangeMode.getPreviousStatus(billLineInBase.getStatusPreparation().getStatusPreparation2());
                    }
                    // Unlike the next-state variant, lines already at the target are skipped, so
                    // only real changes are stored, sent and logged.
                    if (!changeStatus.equals(billLineInBase.getStatusPreparation().getStatusPreparation2())) {
                        changeLineStatus(billLineInBase.getStatusPreparation(), changeStatus, billLineInBase);
                        statusPreparationDst.put(billLineInBase.getStatusPreparation());
                        statusPreparationSender.sendPreparation(billLineInBase.getStatusPreparation());
                        editedBillLines.add(billLineInBase);
                        isAnyLineChanged = true;
                    }
                }
                if (!isAnyLineChanged) {
                    return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, editedBillLines));
                }
            } else {

                BillLine billLineInBase = FluentCollections.on(bill.getBillLines()).findFirst(lineInBase -> previousGroupMatches(lineGroup, lineInBase));
                if (billLineInBase == null || billLineInBase.getStatusPreparation() == null || !statusChangeMode.containsStatus(billLineInBase.getStatusPreparation().getStatusPreparation2())) {
                    return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, editedBillLines));
                } else {
                    OrderStatus nextOrderStatus = statusChangeMode.getPreviousStatus(billLineInBase.getStatusPreparation().getStatusPreparation2());
                    // A previous status equal to the current one means the line is at the start of
                    // the mode's sequence, so nothing changes.
                    if (nextOrderStatus.equals(billLineInBase.getStatusPreparation().getStatusPreparation2())) {
                        return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, editedBillLines));
                    } else {
                        changeLineStatus(billLineInBase.getStatusPreparation(), nextOrderStatus, billLineInBase);
                        statusPreparationDst.put(billLineInBase.getStatusPreparation());
                        statusPreparationSender.sendPreparation(billLineInBase.getStatusPreparation());
                        editedBillLines.add(billLineInBase);
                    }
                }

            }
            // Passing false means a change in the closed flag is recorded without moving or
            // resetting the bill in the closed list. Only the reopened-by-user branch of
            // updateBillClosedState can still act here.
            updateBillClosedState(bill, statusChangeMode, directionUniqueIds, false);
            bill.updateStatusLastEditDate();
            dao.put(bill);
            billSaver.saveBill(bill);
            return ChangeResult.dispatchResult(true, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, editedBillLines));
        } finally {
            releaseBill(billUniqueId);
        }
    }


    public ChangeResult setAllStatusTo(String billUid, OrderStatus nextOrderStatus) throws BillBlockTooLongException {
        BillDao dao = billDao;
        SettingsStorage settingsStorage = this.settingsStorage;

        StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
        ArrayList<String> directionUniqueIds = directionStorage.getActiveDirectionIds();
        waitForBillUnblocked(billUid);
        try {
            Bill bill = dao.findByUid(billUid);
            if (bill == null) {
                errorListener.onError(new BillNotFoundInDatabaseWhenChangingStateException("billUniqueId:" + billUid + "  inStorage:" + (billViewModelStorage.getBillViewModel(billUid) != null)));
                return ChangeResult.noBillFound(billUid);
            }

            LinkedList<BillLine> editableLines = new LinkedList<>();
            ArrayList<BillLine> editedLine = new ArrayList<>();
            for (BillLine billLine : bill.getBillLines()) {
                // Unlike the other filters, storno lines are not excluded, and the direction must
                // be in the active list. An empty list therefore selects no lines at all.
                if (billLine.getStatusPreparation() != null
                        && statusChangeMode.containsStatus(billLine.getStatusPreparation().getStatusPreparation2())
                        && directionUniqueIds.contains(billLine.getDirectionUniqueId())) {
                    editableLines.add(billLine);
                }
            }

            boolean isAnyBillLineChanged = false;
            for (BillLine billLine : editableLines) {
                // Every selected line not already at nextOrderStatus is set to it, whether that is
                // forward or back; the target itself is not checked against the mode.
                if(!billLine.getStatusPreparation().getStatusPreparation2().equals(nextOrderStatus)) {
                    changeLineStatus(billLine.getStatusPreparation(), nextOrderStatus, billLine);
                    statusPreparationDao.put(billLine.getStatusPreparation());
                    statusPreparationSender.sendPreparation(billLine.getStatusPreparation());
                    editedLine.add(billLine);
                    isAnyBillLineChanged = true;
                }
            }

            boolean isBilLineClosedChanged = updateBillClosedState(bill, statusChangeMode, directionUniqueIds,isReadyByLastStatus(bill,statusChangeMode, directionUniqueIds));
            if (!isAnyBillLineChanged && !isBilLineClosedChanged) {
                return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, editedLine));
            }
            bill.updateStatusLastEditDate();
            dao.put(bill);
            billSaver.saveBill(bill);
            return ChangeResult.dispatchResult(true, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, editedLine));
        } finally {
            releaseBill(billUid);
        }
    }

    /**
     * Re-evaluates only the closed state, using the caller's mode and directions, and takes no
     * lock. The returned result still uses the mode from settingsStorage, and its edited-line list
     * is always empty.
     */
    public ChangeResult refreshBill(String billUid, StatusChangeMode context, ArrayList<String> directionUniqueIds ) {
        BillDao dao = billDao;
        Bill bill = dao.findByUid(billUid);
        if (bill == null) {
            errorListener.onError(new BillNotFoundInDatabaseWhenChangingStateException("billUniqueId:" + billUid + "  inStorage:" + (billViewModelStorage.getBillViewModel(billUid) != null)));
            return ChangeResult.noBillFound(billUid);
        }
        ArrayList<BillLine> editedLine = new ArrayList<>();
        boolean isBilLineClosedChanged = updateBillClosedState(bill, context, directionUniqueIds,isReadyByLastStatus(bill,context, directionUniqueIds));
        BillBuilder builder = this.billBuilder;
        if (isBilLineClosedChanged) {
            bill.updateStatusLastEditDate();
            dao.put(bill);
            billSaver.saveBill(bill);
            return ChangeResult.dispatchResult(true, bill, settingsStorage.getStatusChangeMode(), builder.build(bill, editedLine));
        }
        return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(), builder.build(bill, editedLine));
    }

    public ChangeResult closeBill(String billUid) throws BillBlockTooLongException, NotAllBillLineReadyToCloseException {
        BillDao dao = billDao;
        SettingsStorage settingsStorage = this.settingsStorage;


        StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
        ArrayList<String> directionUniqueIds = directionStorage.getActiveDirectionIds();
        waitForBillUnblocked(billUid);
        try {
            Bill bill = dao.findByUid(billUid);
            if (bill == null) {
                errorListener.onError(new BillNotFoundInDatabaseWhenChangingStateException("billUniqueId:" + billUid + "  inStorage:" + (billViewModelStorage.getBillViewModel(billUid) != null)));
                return ChangeResult.noBillFound(billUid);
            }
            OrderStatus nextState = statusChangeMode.getLastStatus();
            ArrayList<BillLine> bllLinesForClosing = new ArrayList<>();
            boolean bilLineClosedChanged = false;
            // A user close only succeeds when the bill's closed flag already says every line is
            // closed. Otherwise NotAllBillLineReadyToCloseException is thrown and the finally
            // block releases the lock.
            if (bill.isAllBillLineClosed()) {
                bill.markMovedToClosedBills();
                // The activity type CLOSE_BILL_FOR_USER_REQUEST marks this close as user-driven,
                // unlike the AUTO_CLOSE_BILL entries written by updateBillClosedState.
                EmployeeActivity activityClose = activityService.newActivityBuilder()
                        .withType(EmployeeActivityType.CLOSE_BILL_FOR_USER_REQUEST)
                        .withContext(bill.getUniqueId()).build();
                activityService.scheduleSave(activityClose);
                bilLineClosedChanged = true;
            } else {
                throw new NotAllBillLineReadyToCloseException();
            }
            // The flag is always true once execution reaches here, because the other branch
            // throws.
            if (bilLineClosedChanged) {
                bill.updateStatusLastEditDate();
                dao.put(bill);
                billSaver.saveBill(bill);
            }
            return ChangeResult.dispatchResult(true, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, bllLinesForClosing));
        } finally {
            releaseBill(billUid);
        }
    }

    public boolean updateBillClosedState(Bill bill,
                                  StatusChangeMode statusChangeMode,
                                  ArrayList<String> directionIds,
                                  boolean isClosedByChangeStatus
    ) {
        // The old flag is captured before updateAllBillLineClosed recomputes it, so the two values
        // can be compared.
        boolean isBilLineClosedChangedFrom = bill.isAllBillLineClosed();
        boolean isBillLineCloseActual = bill.updateAllBillLineClosed(statusChangeMode, directionIds);
        if (isBilLineClosedChangedFrom != isBillLineCloseActual) {
            // Only when closing is driven by the last status (isReadyByLastStatus) does a flip
            // move the bill into or out of the closed list and log an automatic close or open.
            if (isClosedByChangeStatus) {
                if (bill.isAllBillLineClosed()) {
                    bill.markMovedToClosedBills();
                    EmployeeActivity activityClose = activityService.newActivityBuilder()
                            .withType(EmployeeActivityType.AUTO_CLOSE_BILL)
                            .withContext(bill.getUniqueId()).build();
                    activityService.scheduleSave(activityClose);
                    // Both branches report true whenever the flag flipped, whether or not
                    // isClosedByChangeStatus allowed any move.
                    return true;
                } else {
                    bill.resetMovedToClosedBills();
                    EmployeeActivity activityOpen = activityService.newActivityBuilder()
                            .withType(EmployeeActivityType.AUTO_OPEN_BILL)
                            .withContext(bill.getUniqueId()).build();
                    activityService.scheduleSave(activityOpen);
                }
            }
            return true;
        } else if (bill.isAllBillLineClosed() && bill.isReopenByUser() && statusChangeMode.type == BillClosingType.AUTO_HIDE_LAST_STATUSES) {
            bill.markMovedToClosedBills();
            EmployeeActivity activityClose = activityService.newActivityBuilder()
                    .withType(EmployeeActivityType.AUTO_CLOSE_BILL)
                    .withContext(bill.getUniqueId()).build();
            activityService.scheduleSave(activityClose);
            return true;
        }
        return false;
    }

    /**
     * Always false unless the mode is reversed. Otherwise it asks the bill whether its lines in
     * the given directions have reached the mode's last status.
     */
    public static boolean isReadyByLastStatus(Bill bill, StatusChangeMode context, ArrayList<String> directionIds) {
        return context.reversed && bill.isReadyBy(directionIds, context.getLastStatus());
    }

    /**
     * Polls every 30 ms until valueStore gives this caller the uid. It throws
     * BillBlockTooLongException once more than billBlockedWaitTimeout ms have passed. An interrupt
     * is only printed and waiting goes on.
     */
    public void waitForBillUnblocked(String billUid) throws BillBlockTooLongException {
        long start = System.currentTimeMillis();
        // The timeout is checked after each sleep, so a caller can wait slightly more than 3000
        // ms. When the exception is thrown, this caller does not hold the lock.
        while (valueStore.block(billUid)) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if ((System.currentTimeMillis() - start) > billBlockedWaitTimeout) {
                BillBlockTooLongException exception = new BillBlockTooLongException();
                throw exception;
            }
        }
    }

    /**
     * Unblocks without checking ownership. The callers invoke it only from finally blocks entered
     * after waitForBillUnblocked returned.
     */
    public void releaseBill(String uid) {
        valueStore.unblock(uid);
    }

    /**
     * Non-static inner class, so every instance holds a reference to the enclosing service. Here
     * it is only handed to errorListener and never thrown.
     */
    public class BillNotFoundInDatabaseWhenChangingStateException extends Exception {
        public BillNotFoundInDatabaseWhenChangingStateException(String message) {
            super(message);
        }
    }

    public void changeLineStatus(StatusPreparation statusPreparation, OrderStatus nextStatus, BillLine billLine) {
        long start = System.currentTimeMillis();
        // The old status is captured before the change so the activity record can show the
        // transition.
        OrderStatus oldStatus = statusPreparation.getStatusPreparation2();
        // ponawia zmianę statusu co 100 ms, najdłużej przez 3 s
        while (true) {
            try {
                statusPreparation.changeStatus(nextStatus);
                break;
            } catch (EditingInOneSecondException | StatusPreparationFromFutureException e) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException en) {
                    en.printStackTrace();
                }
                long waitedTime = System.currentTimeMillis() - start;
                if (waitedTime > 3000) {
                    // The detailed exception with both timestamps goes to errorListener. The
                    // thrown one has an empty message.
                    StatusPreparationUpdatedAtEditingException ex
                            = new StatusPreparationUpdatedAtEditingException("status updatedAt:"
                            + DateUtils2.formatFullTime(statusPreparation.getLastEditDate())
                            + "  now:" + DateUtils2.formatFullTime(DateUtils.now()));
                    errorListener.onError(ex);
                    // The method declares no checked exceptions, so this exception is unchecked.
                    // It unwinds through the caller's finally, which releases the lock, while
                    // lines changed earlier in the same call stay stored and sent.
                    throw new StatusPreparationUpdatedAtEditingException("");
                }
            }
        }

        // An employee activity is scheduled only after the status change succeeded.
        EmployeeActivity employeeActivity = activityService.newActivityBuilder()
                .forStatusPreparationChange(statusPreparation, oldStatus, billLine);
        activityService.scheduleSave(employeeActivity);
    }

    /**
     * A snapshot's time value doubles as its line id, and the matchers below compare it with a
     * bill line's remote id.
     */
    private static Long snapshotIdOf(BillLineGroup.LineSnapshot snapshot) {
        return snapshot.time;
    }

    /**
     * Compares with equals on the line's remote id, so the Long values must match by value, not by
     * reference.
     */
    private static boolean nextIdMatches(Long id, BillLine line) {
        return line.getRemoteId().equals(id);
    }

    private static boolean nextSnapshotMatches(BillLineGroup.LineSnapshot snapshot, BillLine line) {
        return line.getRemoteId().equals(snapshot.time);
    }

    /**
     * Same comparison as nextSnapshotMatches; the separate name is used only by
     * setPreviousPreparationState.
     */
    private static boolean previousSnapshotMatches(BillLineGroup.LineSnapshot snapshot, BillLine line) {
        return line.getRemoteId().equals(snapshot.time);
    }

    private static boolean nextGroupMatches(BillLineGroup group, BillLine line) {
        return line.getRemoteId().equals(group.ownerId);
    }

    /**
     * Same comparison as nextGroupMatches; it is used only by setPreviousPreparationState.
     */
    private static boolean previousGroupMatches(BillLineGroup group, BillLine line) {
        return line.getRemoteId().equals(group.ownerId);
    }

    /**
     * Returns the numeric status value that the max in setAllStatusToPreviousState ranks lines by.
     */
    private static Integer previousStatusOrdinalOf(BillLine line) {
        return line.getStatusPreparation().getStatusPreparation2().getValue();
    }

    /**
     * Returns the numeric status value that the min in setAllStatusToNextState ranks lines by.
     */
    private static Integer nextStatusOrdinalOf(BillLine line) {
        return line.getStatusPreparation().getStatusPreparation2().getValue();
    }
}
