/*
 * Merges incoming bill and status-preparation DTOs into the local store, one bill at a time.
 * importBatch first handles each bill DTO: processBillDto takes that bill's statuses out of the
 * shared status list, spins on billLocks for the bill key, turns the DTOs into StatusPreparation
 * changes, merges the bill with importBill, and writes the result through flushBills in one
 * transaction. Statuses left over afterwards are grouped by bill key in processOrphanStatuses and
 * attached to bills already stored. Each step records its pending writes in an ImportState;
 * flushBills also pushes the written bills to the view-model storage when it is ready, and
 * subclasses supply the DTO conversions.
 */
package app.batchimport;

import app.core.StreamUtils;
import app.db.BillDao;
import app.db.StatusPreparationDao;
import app.dto.Dated;
import app.functional.FluentCollections;
import app.functional.Stream;
import javax.inject.Provider;
import app.kds.order.BillClosingType;
import app.kds.order.BillStatus;
import app.kds.order.OrderStatus;
import app.kds.sync2.ValueStore;
import settings.SettingKey;

import callables.Repository;

import android.util.Log;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.StatusPreparationEntityInfo;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The type parameters are the DTO types of a bill and of a status preparation; through Dated, both
 * carry a unique ID and an update date.
 */
public abstract class BillBatchImporter<BillDTO extends Dated, StatusPreparationDTO extends Dated> {

    /**
     * Bill store: bills are looked up by unique ID and written in writeStates, and its unit of
     * work supplies the transaction used by flushBills.
     */
    public final BillDao taskExecutor;
    public final SettingsStorage appSettings;
    /**
     * Status-preparation store: used for batch lookups by unique ID, puts and removals, and its
     * ObjectBox box is queried in queryStatusByBillUid.
     */
    public final StatusPreparationDao dbSession;
    /**
     * Per-bill-key lock: block is called in a loop until it returns false, and each completed wait
     * is paired with unblock in a finally block.
     */
    public final ValueStore billLocks;
    /**
     * Receives each written bill after a flush, but only while its ready flag is set.
     */
    public final BillViewModelStorage importConfig;
    /**
     * Resolved through the provider each time an open or close activity is logged, not at
     * construction.
     */
    public final Provider<EmployeeActivityService> employeeActivityProvider;
    /**
     * Supplies the active direction IDs used when recomputing whether all bill lines are closed.
     */
    public final DirectionStorage changeModeStore;

    public BillBatchImporter(
            BillDao taskExecutor,
            SettingsStorage settingsStorage,
            StatusPreparationDao statusPreparationDao,
            ValueStore synchronizer,
            BillViewModelStorage productsController,
            Provider<EmployeeActivityService> employeeActivityLogService,
            DirectionStorage statusChangeModeController
    ) {
        this.taskExecutor = taskExecutor;
        this.appSettings = settingsStorage;
        this.dbSession = statusPreparationDao;
        this.billLocks = synchronizer;
        this.importConfig = productsController;
        this.employeeActivityProvider = employeeActivityLogService;
        this.changeModeStore = statusChangeModeController;
    }

    public static Collection statusesToSaveOf(ImportState state) {
        return state.statusesToSave;
    }

    public static String preparationKey(StatusPreparation sp) {
        return sp.getUniqueId();
    }

    public static Bill savedBillOf(ImportState state) {
        return state.savedBill;
    }

    /**
     * Matches a DTO to a stored preparation by unique ID; the preparation's ID is the receiver of
     * equals, so it must be non-null.
     */
    public static boolean dtoKeyMatches(Dated dto, StatusPreparation sp) {
        return sp.getUniqueId().equals(dto.getUniqueId());
    }

    public static String uniqueKeyOf(StatusPreparation sp) {
        return sp.getUniqueId();
    }

    /**
     * True when the line's unique ID equals the preparation's bill-line ID; here the line's ID is
     * the receiver, while preparationMatchesLine uses the preparation's ID as the receiver.
     */
    public static boolean lineMatchesPreparation(BillLine line, StatusPreparation sp) {
        return line.getUniqueId().equals(sp.getBillLineUniqueId());
    }

    public static boolean preparationMatchesLine(BillLine line, StatusPreparation sp) {
        return sp.getBillLineUniqueId().equals(line.getUniqueId());
    }

    public static String billKey(Bill bill) {
        return bill.getUniqueId();
    }

    /**
     * Maps the removed preparations of a state to their unique IDs for the batch result.
     */
    public static ArrayList removedStatusKeysOf(ImportState state) {
        return Stream.on(state.statusesToRemove).map(BillBatchImporter::uniqueKeyOfStatus).toList();
    }

    public static ArrayList savedStatusKeysOf(ImportState state) {
        return Stream.on(state.statusesToSave).map(BillBatchImporter::preparationKey).toList();
    }

    public static String uniqueKeyOfStatus(StatusPreparation sp) {
        return sp.getUniqueId();
    }

    public static Bill billOf(ImportState state) {
        return state.savedBill;
    }

    /**
     * A state counts as empty only when it has no bill to save and both status lists are empty;
     * flushBills skips the transaction when every state is empty.
     */
    public static boolean isEmptyResult(ImportState state) {
        return !(state.savedBill != null || state.statusesToSave.size() > 0 || state.statusesToRemove.size() > 0);
    }

    public static Collection removedStatusesOf(ImportState state) {
        return state.statusesToRemove;
    }

    public static boolean lineMatchesById(BillLine line, StatusPreparation sp) {
        return line.getUniqueId().equals(sp.getBillLineUniqueId());
    }

    public static boolean preparationMatchesLineAlt(BillLine line, StatusPreparation sp) {
        return sp.getBillLineUniqueId().equals(line.getUniqueId());
    }

    public static boolean lineIdMatches(BillLine line, StatusPreparation sp) {
        return line.getUniqueId().equals(sp.getBillLineUniqueId());
    }

    public static boolean matchesDtoKey(Dated dto, StatusPreparation sp) {
        return sp.getUniqueId().equals(dto.getUniqueId());
    }

    /**
     * Builds a detached Bill from a DTO; importBill then decides whether it is stored, merged into
     * an existing bill, or dropped.
     */
    public abstract Bill toBill(BillDTO dto);

    /**
     * Copies a DTO onto a new or existing preparation; called only when the date and status rules
     * say the DTO is newer or changes the status.
     */
    public abstract void applyDtoToStatus(Dated dto, StatusPreparation existing);

    /**
     * Hook run only for a bill that did not exist locally, after it has been prepared for saving
     * and before it is flushed.
     */
    public abstract void onBillUpdated(Bill bill);

    /**
     * Merges one converted bill into the store state and records in importState what to write;
     * nothing is written here. hasNewStatuses tells it whether computeStatusChanges queued any
     * status saves, which forces a save of an existing bill that is otherwise unchanged.
     */
    public final void importBill(Bill bill, LinkedList<StatusPreparation> statuses, boolean hasNewStatuses, ImportState importState) {
        // External bills are ignored entirely, so resultBill stays null for them.
        if (bill.getStatus() == BillStatus.EXTERNAL) {
            return;
        }

        Bill finalBill = bill;
        Bill existingBill = taskExecutor.findByUid(bill.getUniqueId());

        // Incoming data wins only when it is strictly newer: a stored edit time of 1000 and an
        // incoming 1500 take this branch, while equal times fall to the last branch and keep the
        // stored bill fields.
        if (existingBill != null && existingBill.getLastEditDate().getTime() < bill.getLastEditDate().getTime()) {
            existingBill.updateFrom(bill);

            applyStatusChanges(existingBill, statuses, importState.statusesToRemove);
            finalBill = existingBill;

            finalBill.updateStatusLastEditDate();

            applyAutoBillState(finalBill);

            importState.savedBill = finalBill;

        } else if (existingBill == null) {
            // A bill removed remotely that was never stored locally is not created.
            if (bill.getStatus() == BillStatus.REMOVED) {
                return;
            }

            // A new bill starts as closed and moved to closed bills, and is reopened below if any
            // line's status is still before the last status of the current change mode.
            bill.setMovedToClosedBills(true);
            bill.setAllBillLineClosed(true);

            applyStatusChanges(bill, statuses, importState.statusesToRemove);

            StatusChangeMode statusChangeMode = appSettings.getStatusChangeMode();

            for (BillLine line : bill.getBillLines()) {
                StatusPreparation status = line.getStatusPreparation();

                // Lines without a preparation do not reopen the bill; only an attached status
                // whose value is below the mode's last status does, and one such line is enough.
                if (status != null && status.getStatusPreparation2().getValue() < statusChangeMode.getLastStatus().getValue()) {
                    bill.setMovedToClosedBills(false);
                    bill.setAllBillLineClosed(false);
                    break;
                }
            }

            bill.updateStatusLastEditDate();
            applyAutoBillState(bill);

            importState.savedBill = bill;

            onBillUpdated(bill);

        } else {
            // The stored bill is the same age or newer, so only its status links are updated; the
            // bill is queued for saving only when links changed or new statuses were queued.
            boolean statusesChanged = applyStatusChanges(existingBill, statuses, importState.statusesToRemove);

            if (hasNewStatuses || statusesChanged) {
                existingBill.updateStatusLastEditDate();
                applyAutoBillState(existingBill);

                importState.savedBill = existingBill;
            }

            finalBill = existingBill;
        }

        // resultBill is set on every path that does not return early, even when nothing is saved,
        // so collectSavedBill can still find the bill for status-only changes.
        importState.resultBill = finalBill;
    }

    /**
     * Links preparations to the bill's lines by bill-line unique ID and unlinks removed ones,
     * returning whether any link was touched. Any incoming preparation that matches a line which
     * already has one counts as a change, even if it is the same preparation.
     */
    public final boolean applyStatusChanges(Bill bill, LinkedList<StatusPreparation> statuses, LinkedList<StatusPreparation> statusesToRemove) {
        boolean changed = false;

        for (BillLine line : bill.getBillLines()) {
            // A line without a preparation takes the matching incoming one, or else one already
            // stored for this bill and line, found by queryStatusByBillUid.
            if (line.getStatusPreparation() == null) {
                StatusPreparation status = (StatusPreparation) Stream.on(statuses).firstOrNull(sp -> preparationMatchesLine(line, (StatusPreparation) sp));

                if (status == null) {
                    status = queryStatusByBillUid(bill.getUniqueId(), line.getUniqueId());
                }

                if (status != null) {
                    line.setStatusPreparation(status);
                    changed = true;
                }
            } else {
                StatusPreparation status = (StatusPreparation) Stream.on(statuses).firstOrNull(sp -> lineMatchesPreparation(line, (StatusPreparation) sp));

                if (status != null) {
                    // A line that already has a link gets it retargeted through the ToOne relation
                    // to the incoming preparation.
                    line.getStatusPreparationToOne().setTarget(status);
                    changed = true;
                }
            }
        }

        // Removed preparations without a bill-line ID cannot be matched to a line and are skipped;
        // otherwise the first line with the matching ID loses its link.
        for (StatusPreparation status : statusesToRemove) {
            if (status.getBillLineUniqueId() == null) {
                continue;
            }
            BillLine line = (BillLine) FluentCollections.on(bill.getBillLines())
                    .firstOrNull(l -> lineMatchesPreparation((BillLine) l, status));
            if (line != null) {
                line.setStatusPreparation(null);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Finds the first stored preparation for the bill whose line ID matches case-sensitively or,
     * when the line ID is null, one whose line ID is also null.
     */
    private StatusPreparation queryStatusByBillUid(String billUid, String billLineUid) {
        Repository repository = dbSession;
        if (billLineUid == null) {
            QueryBuilder<StatusPreparation> queryBuilder = repository.getBox().query();
            queryBuilder.equal(StatusPreparationEntityInfo.billUniqueId, billUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
            queryBuilder.and();
            queryBuilder.isNull(StatusPreparationEntityInfo.billLineUniqueId);
            return (StatusPreparation) queryBuilder.build().findFirst();
        } else {
            QueryBuilder<StatusPreparation> queryBuilder = repository.getBox().query();
            queryBuilder.equal(StatusPreparationEntityInfo.billUniqueId, billUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
            queryBuilder.and();
            queryBuilder.equal(StatusPreparationEntityInfo.billLineUniqueId, billLineUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
            return (StatusPreparation) queryBuilder.build().findFirst();
        }
    }

    /**
     * Recomputes whether all lines are closed and acts only when that state flips. Java evaluates
     * the left operand first, so the flag is read before updateAllBillLineClosed runs, and the
     * branch reads it again afterwards.
     */
    public final void applyAutoBillState(Bill bill) {
        if (bill == null) {
            return;
        }

        StatusChangeMode statusChangeMode = appSettings.getStatusChangeMode();
        ArrayList activeDirectionIds = changeModeStore.getActiveDirectionIds();

        if (bill.isAllBillLineClosed() != bill.updateAllBillLineClosed(statusChangeMode, activeDirectionIds)) {
            if (bill.isAllBillLineClosed()) {
                // Closing hides the bill only under the AUTO_HIDE_LAST_STATUSES closing type, and
                // only then logs a close activity with the bill's unique ID as context.
                if (appSettings.getEnumSetting(BillClosingType.class, SettingKey.BILL_CLOSING_TYPE)
                        == BillClosingType.AUTO_HIDE_LAST_STATUSES) {
                    bill.markMovedToClosedBills();
                    EmployeeActivityService activityLog = employeeActivityProvider.get();
                    EmployeeActivity.EmployeeActivityBuilder builder = employeeActivityProvider.get().newActivityBuilder();
                    builder.type = EmployeeActivityType.CLOSE_BILL_AFTER_IMPORT;
                    builder.description = builder.formatter.format(EmployeeActivityType.CLOSE_BILL_AFTER_IMPORT);
                    builder.context = bill.getUniqueId();
                    activityLog.scheduleSave(builder.build());
                }
            } else {
                // Reopening always clears the moved-to-closed flag and logs an open activity,
                // whatever the closing type.
                bill.resetMovedToClosedBills();
                EmployeeActivityService activityLog = employeeActivityProvider.get();
                EmployeeActivity.EmployeeActivityBuilder builder = employeeActivityProvider.get().newActivityBuilder();
                builder.type = EmployeeActivityType.OPEN_BILL_AFTER_IMPORT;
                builder.description = builder.formatter.format(EmployeeActivityType.OPEN_BILL_AFTER_IMPORT);
                builder.context = bill.getUniqueId();
                activityLog.scheduleSave(builder.build());
            }
        }
    }

    /**
     * Key that links a status DTO to its target; a null key makes both import paths skip the DTO.
     */
    public abstract String getDtoRelationKey(StatusPreparationDTO dto);

    /**
     * Bill unique ID of a status DTO, used to pair statuses with bill DTOs and to group the
     * leftovers.
     */
    public abstract String getDtoBillKey(StatusPreparationDTO dto);

    /**
     * Target status of a status DTO; null means the preparation should be removed.
     */
    public abstract OrderStatus getDtoStatus(StatusPreparationDTO dto);

    /**
     * Runs the whole import and returns the unique IDs of the bills and statuses that were
     * written. The statuses list is changed in place, so it must be mutable. Each bill and each
     * orphan group is flushed in its own transaction, so if a lock wait times out with
     * BillBlockTooLongException, the bills already processed stay written.
     */
    public final BatchImportResult importBatch(List<BillDTO> bills, List<StatusPreparationDTO> statuses) throws BillBlockTooLongException {
        Log.d("batchImport", "start batch import");
        BatchImportResult result = new BatchImportResult();
        LinkedList<String> billIds = new LinkedList<>();
        LinkedList<String> statusIds = new LinkedList<>();

        for (BillDTO billDto : bills) {
            ImportState importState = processBillDto(billDto, statuses);
            if (importState.savedBill != null) {
                billIds.add(importState.savedBill.getUniqueId());
            }
            // For bill DTOs only saved status IDs are reported; removed ones are reported only for
            // the orphan groups below.
            if (!importState.statusesToSave.isEmpty()) {
                statusIds.addAll(Stream.on(importState.statusesToSave)
                        .map(BillBatchImporter::preparationKey)
                        .toList());
            }
        }

        // This must run after the loop, which has already removed from the list every status
        // belonging to an imported bill DTO.
        ArrayList<ImportState> statusImportStates = processOrphanStatuses(statuses);
        billIds.addAll(Stream.on(statusImportStates)
                .map(BillBatchImporter::billOf).filterNotNull()
                .map(BillBatchImporter::billKey)
                .toList());
        statusIds.addAll(Stream.on(statusImportStates)
                .flatMap(BillBatchImporter::savedStatusKeysOf)
                .toList());
        statusIds.addAll(Stream.on(statusImportStates)
                .flatMap(BillBatchImporter::removedStatusKeysOf)
                .toList());

        result.billKeys = billIds;
        result.statusKeys = statusIds;
        result.hasBills = billIds.size() > 0;
        result.hasStatuses = statusIds.size() > 0;
        return result;
    }

    /**
     * Imports one bill DTO with its statuses while holding the bill-key lock, and flushes it
     * before releasing the lock.
     */
    private ImportState processBillDto(BillDTO dto, List<StatusPreparationDTO> statuses) throws BillBlockTooLongException {
        ImportState importState = new ImportState();
        LinkedList<StatusPreparation> statusesToSave = importState.statusesToSave;
        String billKey = dto.getUniqueId();
        ArrayList<StatusPreparationDTO> billStatuses = FluentCollections.on(statuses)
                .filter(status -> getDtoBillKey(status).equals(billKey))
                .toList();
        // Removing the claimed statuses from the caller's list keeps processOrphanStatuses from
        // applying them a second time.
        statuses.removeAll(billStatuses);
        // Busy-wait until the bill key is claimed, giving up after a minute
        long startTime = System.currentTimeMillis();
        // The timeout is thrown before the try block, so unblock runs only after the wait loop has
        // ended normally; 60000 ms is one minute.
        while (billLocks.block(billKey)) {
            if (System.currentTimeMillis() - startTime > 60000L) {
                throw new BillBlockTooLongException();
            }
        }

        try {
            LinkedList<StatusPreparation> preparations = computeStatusChanges(billStatuses, importState);
            // computeStatusChanges must run first: it fills statusesToSave, whose size becomes
            // hasNewStatuses, and yields the preparations that importBill links to lines.
            importBill(toBill(dto), preparations, statusesToSave.size() > 0, importState);
            flushBills(Stream.asList(importState));
        } finally {
            billLocks.unblock(billKey);
        }

        return importState;
    }

    /**
     * Turns status DTOs into preparations, queuing saves and removals in importState. It returns
     * every preparation with a non-null status, changed or not, so importBill can link all of
     * them.
     */
    public final LinkedList<StatusPreparation> computeStatusChanges(
            ArrayList<StatusPreparationDTO> statusDtos, ImportState importState) {
        LinkedList<StatusPreparation> resultStatuses = new LinkedList<>();
        ArrayList<String> statusKeys = Stream.on(statusDtos)
                .map(Dated::getUniqueId)
                .toList();
        // One batch lookup by unique ID serves every DTO in the list.
        List<StatusPreparation> existingStatuses = dbSession.findByUids(statusKeys);

        for (StatusPreparationDTO dto : statusDtos) {
            String relationKey = getDtoRelationKey(dto);
            if (relationKey == null) {
                continue;
            }

            StatusPreparation existingPrep = (StatusPreparation) Stream.on(existingStatuses)
                    .findOrNull(sp -> dtoKeyMatches(dto, (StatusPreparation) sp));

            OrderStatus orderStatus = getDtoStatus(dto);

            // A null status removes the stored preparation; when none is stored there is nothing
            // to do, and nothing is returned for that DTO.
            if (orderStatus == null) {
                if (existingPrep != null) {
                    importState.statusesToRemove.add(existingPrep);
                }
            } else {
                // An unknown preparation is created fresh and filled only if the date rule below
                // passes.
                if (existingPrep == null) {
                    existingPrep = new StatusPreparation();
                }
                // A DTO is applied when it is newer, or when it has the same time but a different
                // status. Example: stored time 1000 with status A; a DTO at 1000 with status B is
                // applied, one at 1000 with A is not, and one at 1200 with A is applied.
                boolean updateDate = existingPrep.getLastEditDate().getTime() == dto.getUpdatedAt().getTime()
                        && !existingPrep.getStatusPreparation2().equals(getDtoStatus(dto));

                if (existingPrep.getLastEditDate().getTime() < dto.getUpdatedAt().getTime()) {
                    updateDate = true;
                }

                if (updateDate) {
                    applyDtoToStatus(dto, existingPrep);
                    importState.statusesToSave.add(existingPrep);
                }
                // Unchanged preparations are still returned so that lines can be linked to them.
                resultStatuses.add(existingPrep);
            }
        }

        return resultStatuses;
    }

    /**
     * Handles statuses whose bill DTO was not in the batch, one bill key at a time, each under its
     * own lock and transaction. The groups come from a HashMap, so their order is not defined.
     */
    private ArrayList<ImportState> processOrphanStatuses(List<StatusPreparationDTO> statuses) throws BillBlockTooLongException {
        ArrayList<ImportState> importStates = new ArrayList<>();

        // Group the remaining statuses by their bill key
        FluentCollections.Fluent fluent = FluentCollections.on(statuses);
        ArrayList<FluentCollections.Fluent> groups = new ArrayList<>();
        HashMap groupedByBill = new HashMap<>();
        Collection items = fluent.items;
        if (items != null) {
            Iterator iterator = items.iterator();
            try {
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    String groupKey = getDtoBillKey((StatusPreparationDTO) item);
                    if (!groupedByBill.containsKey(groupKey)) {
                        groupedByBill.put(groupKey, new ArrayList<>());
                    }
                    ((List) groupedByBill.get(groupKey)).add(item);
                }
            } finally {
                // An iterator that is also AutoCloseable is closed whatever happens, and a checked
                // close failure is rethrown unchecked.
                if (iterator instanceof AutoCloseable) {
                    try {
                        StreamUtils.closeResource((AutoCloseable) iterator);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        for (Object groupKey : groupedByBill.keySet()) {
            groups.add(new FluentCollections.Fluent((Collection) groupedByBill.get(groupKey)));
        }
        ArrayList<FluentCollections.Fluent> groupedList = new ArrayList<>();
        groupedList.addAll(groups);

        for (FluentCollections.Fluent group : groupedList) {
            ArrayList<StatusPreparationDTO> billStatuses = group.toList();
            // Each group holds at least one DTO, so next() always succeeds, and all DTOs in a
            // group share the same bill key.
            String billKey = getDtoBillKey(billStatuses.iterator().next());
            // Busy-wait until the bill key is claimed, giving up after a minute
            long startTime = System.currentTimeMillis();

            while (billLocks.block(billKey)) {
                if (System.currentTimeMillis() - startTime > 60000L) {
                    throw new BillBlockTooLongException();
                }
            }

            ImportState importState = new ImportState();

            try {
                // The same rules as computeStatusChanges apply, but unchanged preparations are not
                // collected, since only bills already stored are touched here.
                List<StatusPreparation> existingPreps = dbSession.findByUids(
                        Stream.on(billStatuses).map(Dated::getUniqueId).toList());

                for (StatusPreparationDTO statusDto : billStatuses) {
                    String relationKey = getDtoRelationKey(statusDto);
                    if (relationKey == null) {
                        continue;
                    }

                    StatusPreparation existingPrep = (StatusPreparation) Stream.on(existingPreps)
                            .findOrNull(sp -> matchesDtoKey(statusDto, (StatusPreparation) sp));

                    OrderStatus orderStatus = getDtoStatus(statusDto);

                    if (orderStatus == null) {
                        // Status was removed
                        if (existingPrep != null) {
                            importState.statusesToRemove.add(existingPrep);
                        }
                    } else {
                        if (existingPrep == null) {
                            existingPrep = new StatusPreparation();
                        }
                        boolean updateDate = existingPrep.getLastEditDate().getTime() == statusDto.getUpdatedAt().getTime()
                                && !existingPrep.getStatusPreparation2().equals(getDtoStatus(statusDto));

                        if (existingPrep.getLastEditDate().getTime() < statusDto.getUpdatedAt().getTime()) {
                            updateDate = true;
                        }

                        if (updateDate) {
                            applyDtoToStatus(statusDto, existingPrep);
                            importState.statusesToSave.add(existingPrep);
                        }
                    }
                }

                // The stored bill is loaded only when something changed; if it is missing, the
                // statuses are still written by the flush but no bill is saved.
                if (importState.statusesToSave.size() != 0 || importState.statusesToRemove.size() != 0) {
                    Bill bill = taskExecutor.findByUid(billKey);
                    if (bill != null) {
                        // Saved preparations are linked to the first line with the same ID and
                        // removed ones are unlinked; preparations without a line ID are skipped.
                        for (StatusPreparation status : importState.statusesToSave) {
                            if (status.getBillLineUniqueId() == null) continue;
                            BillLine line = (BillLine) FluentCollections.on(bill.getBillLines())
                                    .firstOrNull(l -> lineMatchesById((BillLine) l, status));
                            if (line != null) {
                                line.setStatusPreparation(status);
                            }
                        }

                        for (StatusPreparation status : importState.statusesToRemove) {
                            if (status.getBillLineUniqueId() == null) continue;
                            BillLine line = (BillLine) FluentCollections.on(bill.getBillLines())
                                    .firstOrNull(l -> lineIdMatches((BillLine) l, status));
                            if (line != null) {
                                line.setStatusPreparation(null);
                            }
                        }

                        // The bill is saved whenever statuses changed, even if no line matched,
                        // because updateStatusLastEditDate always runs here.
                        bill.updateStatusLastEditDate();
                        applyAutoBillState(bill);

                        importState.savedBill = bill;
                    }
                }
            } finally {
                // The flush happens in finally, so states collected before an exception are still
                // written, and the inner finally releases the lock even if the flush throws.
                try {
                    flushBills(Stream.asList(importState));
                } finally {
                    billLocks.unblock(billKey);
                }
            }

            importStates.add(importState);
        }

        return importStates;
    }

    /**
     * Writes the states in one transaction, then passes the affected bills to the view-model
     * storage; when every state is empty, nothing is written.
     */
    public final void flushBills(List<ImportState> importStates) {
        if (Stream.on(importStates).allMatch(BillBatchImporter::isEmptyResult)) {
            new LinkedList<>();
            return;
        }

        List<Bill> savedBills = new LinkedList<>();
        // runInTx executes writeStates as a single ObjectBox transaction, so the statuses, bills
        // and removals of all states commit together.
        taskExecutor.getUnitOfWork().getStore().runInTx(() -> writeStates(importStates));
        // Bills are collected after the transaction, so the view-model storage receives only bills
        // whose writes have already run.
        Stream.on(importStates)
                .forEach(importState -> collectSavedBill(importState, savedBills));

        BillViewModelStorage config = importConfig;
        // When the storage is not ready, the bills are written to the database but not pushed to
        // it.
        if (!config.ready) {
            return;
        }

        for (Bill bill : savedBills) {
            config.save(bill);
        }
    }

    /** Writes the statuses, the bill and the removals of each state (run inside one transaction). */
    private void writeStates(List<ImportState> importStates) {
        for (ImportState importState : importStates) {
            dbSession.putAll(importState.statusesToSave);
            if (importState.savedBill != null) {
                taskExecutor.put(importState.savedBill);
            }
            // For each state, the removals are applied after its puts.
            dbSession.getBox().remove(importState.statusesToRemove);
        }
    }

    /**
     * Priority order is saved bill, then statuses to save, then statuses to remove. At most one
     * bill is added per import state; a result bill is preferred over a lookup by the first
     * status's bill unique ID.
     */
    private void collectSavedBill(ImportState importState, List<Bill> bills) {
        if (importState.savedBill != null) {
            bills.add(importState.savedBill);
            return;
        }
        LinkedList<StatusPreparation> statuses = importState.statusesToSave.size() > 0
                ? importState.statusesToSave : importState.statusesToRemove;
        if (statuses.size() == 0) {
            return;
        }
        // resultBill is set only by importBill; orphan states fall back to looking up the bill of
        // the first status.
        Bill bill = importState.resultBill != null ? importState.resultBill
                : taskExecutor.findByUid(statuses.getFirst().getBillUniqueId());
        if (bill != null) {
            bills.add(bill);
        }
    }

    /**
     * Holds the pending writes and the resulting bill for one bill key; the import steps fill it
     * and flushBills consumes it.
     */
    public static final class ImportState {
        /**
         * The bill to write, or null when the bill itself needs no save.
         */
        public Bill savedBill;
        /**
         * The bill the import settled on, whether or not it is saved.
         */
        public Bill resultBill;
        public final LinkedList<StatusPreparation> statusesToSave = new LinkedList<>();
        public final LinkedList<StatusPreparation> statusesToRemove = new LinkedList<>();
    }
}
