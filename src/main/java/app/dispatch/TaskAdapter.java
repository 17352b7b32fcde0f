/*
 * Bundles several unrelated callbacks in one class: each instance keeps a kind plus a target and
 * an extra object, and the interface method that runs casts them to the types it needs. Only
 * accept switches on kind; the other methods use target and extra directly, so the constructor
 * arguments must match the interface the instance is handed to. Behaviours cover a terminal sync
 * step, publishing a notification, fanning one value out to two deferred handlers, collecting
 * bills from import results, cancellation and marking uploaded events as successful.
 */
package app.dispatch;

import app.batchimport.BillBatchImporter;
import app.entity.Completable;
import app.functional.Consumer;
import app.functional.DateUtils;
import app.functional.Stream;
import app.kds.sync.SyncIdentity;
import app.terminal.sync.BillBlockExporter;
import app.terminal.sync.SyncContext;
import app.terminal.sync.TerminalUpdateTask;
import cancellation.CancelSignal;
import completable.CompletableAndThen;
import completable.CompletableEmpty;
import completable.CompletableFromAction;
import completable.CompletableFromSingle;
import completable.CompletableOnError;
import completable.CompletableWrapper;
import deferred.Deferred;
import deferred.ValueProvider;
import guard.SyncGuard;
import operations.CancellableOperation;
import reactive.Function;
import repositories.BillRepository;
import single.SingleFromCallable;

import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.ServerTaskHandler;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.viewModel.BillLineViewModel;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import java.util.Date;
import java.util.LinkedList;

public final class TaskAdapter implements SyncGuard.CriticalSection, Deferred.Handler, Completable, Consumer, Function, CancelSignal.OnCancelListener {
    // Selects which of the bundled callbacks this instance performs.
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Argument order is target, kind, extra, unlike TaggedDispatcher which takes kind first.
     */
    public TaskAdapter(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Object apply(Object obj) {
        SyncContext syncContext = (SyncContext) this.target;
        SyncIdentity syncIdentity = (SyncIdentity) this.extra;
        Date date = (Date) obj;
        // The current time is taken when apply runs, before the pipeline is built, so the terminal
        // update carries that moment rather than the time the export finishes.
        Date now = DateUtils.now();
        PosTerminal terminal = syncContext.terminalRepository.findTerminal(syncIdentity.primaryName);
        // An unknown terminal yields an empty completable, skipping both export and update.
        if (terminal == null) {
            return CompletableEmpty.INSTANCE;
        }
        // The terminal's tag is written into the identity object before the pipeline is built, so
        // every later step holding that same object can read it.
        syncIdentity.tag = terminal.getTag();
        // Exports bill blocks for the given date, then runs the terminal update tagged 0. A
        // ServerTaskHandler tagged 4 is attached through CompletableOnError to the combined step.
        return new CompletableWrapper(new CompletableOnError(new CompletableAndThen(new CompletableFromSingle<>(new SingleFromCallable<>(new BillBlockExporter(syncContext, date, syncIdentity))), new CompletableFromAction(new TerminalUpdateTask(syncContext, syncIdentity.primaryName, syncIdentity.secondaryName, now, 0))), new ServerTaskHandler(syncContext, 4, syncIdentity)));
    }

    @Override
    public void onDone() {
        NotificationHandler notificationHandler = (NotificationHandler) this.target;
        Notification notification = (Notification) this.extra;
        // The notification is marked published before it is posted, so event bus subscribers
        // receive it already in that state.
        notification.markPublished();
        notificationHandler.eventBus.post(notification);
    }

    @Override
    public void handle(ValueProvider provider) {
        ((Deferred.Handler) this.target).handle(provider);
        ((Deferred.Handler) this.extra).handle(provider);
    }

    @Override
    public void accept(Object obj) {
        // Kind 4 adds a line view model to the given bill's view model; any other kind collects
        // the bill affected by one import result into the extra list.
        switch (this.kind) {
            case 4:
                BillViewModel billViewModel = (BillViewModel) this.target;
                Bill bill = (Bill) this.extra;
                billViewModel.addLine((BillLineViewModel) obj, bill);
                return;
            default:
                BillBatchImporter billBatchImporter = (BillBatchImporter) this.target;
                LinkedList bills = (LinkedList) this.extra;
                BillBatchImporter.ImportState importState = (BillBatchImporter.ImportState) obj;
                BillRepository billRepository = billBatchImporter.billRepository;
                Bill savedBill = importState.savedBill;
                LinkedList statusesToRemove = importState.statusesToRemove;
                LinkedList statusesToSave = importState.statusesToSave;
                // A saved bill takes priority. Otherwise saved statuses are checked before removed
                // ones, and in each case resultBill is used if present, else the bill is looked up
                // by the first status's bill id. A result with nothing saved or removed adds
                // nothing.
                if (savedBill != null) {
                    bills.add(savedBill);
                    return;
                } else if (statusesToSave.size() > 0) {
                    Bill resultBill = importState.resultBill;
                    if (resultBill != null) {
                        bills.add(resultBill);
                        return;
                    }
                    // Only the first status's bill id is looked up, and a lookup miss adds nothing
                    // to the list.
                    Bill foundBill = (Bill) billRepository.findByUid(((StatusPreparation) Stream.on(statusesToSave).first()).getBillUniqueId());
                    if (foundBill != null) {
                        bills.add(foundBill);
                        return;
                    }
                    return;
                } else if (statusesToRemove.size() > 0) {
                    Bill resultBill = importState.resultBill;
                    if (resultBill != null) {
                        bills.add(resultBill);
                        return;
                    }
                    // Mirrors the saved-status branch, using the first removed status's bill id.
                    Bill foundBill = (Bill) billRepository.findByUid(((StatusPreparation) Stream.on(statusesToRemove).first()).getBillUniqueId());
                    if (foundBill != null) {
                        bills.add(foundBill);
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public void onCancel() {
        CancellableOperation operation = (CancellableOperation) this.target;
        androidx.fragment.app.m_2 pendingAction = (androidx.fragment.app.m_2) this.extra;
        // The operation is cancelled before the pending action runs, so the action always runs
        // after cancellation was requested.
        operation.cancel();
        pendingAction.run();
    }

    @Override
    public Object execute() {
        ((Uploader) this.target).eventStore.recordSuccess((Iterable) this.extra);
        return null;
    }
}
