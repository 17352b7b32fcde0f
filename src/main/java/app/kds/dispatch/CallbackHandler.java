/*
 * Adapts one object to several callback interfaces through a mode and two untyped slots, target
 * and argument, which each callback casts to the types it expects. apply and accept switch on
 * mode: apply schedules a provider operation on the main thread, wraps a server failure in a
 * response task, or records a sync failure; accept routes a notification, repairs a bill line's
 * parent reference, or expands a storno line. onEvent, execute and create ignore mode. The fields
 * are final, so a caller must pair the mode with matching types or the casts throw
 * ClassCastException.
 */
package app.kds.dispatch;

import app.functional.Consumer;
import app.common.ProviderOperation;
import app.components.ComponentProvider;
import app.components.ComponentResolver;
import app.core.ActionCallback;
import app.core.DelegatingTask;
import app.dispatch.ActivityType;
import app.dispatch.TaggedDispatcher;
import app.dispatch.TaskAdapter;
import app.entity.TaskWrapper;
import app.events.EventBus;
import app.functional.DateUtils;
import reactive.Function;
import app.functional.Stream;
import app.messages.SyncFailedEvent;
import app.net.ResponseWriter;
import kds.order.model.Order;
import items.OrderItem;
import app.resolve.Request;
import settings.SettingKey;
import app.sync3.SyncDependencies;
import app.task.DeferredTask;
import app.task.EmptyResult;
import app.task.MappedTask;
import app.task.ResultWrapper;
import tasks.Task;
import common.TerminalInfo;
import versions.LibraryVersion;
import app.version.LibraryVersions;
import app.work.WorkExecutor;

import android.content.Context;
import android.util.Log;

import com.eldevex.kds.data.service.NotificationService;
import com.eldevex.kds.data.service.SchedulerService;
import com.eldevex.kds.data_provider.common.SyncLogger;
import com.eldevex.kds.data_provider.v2.mapper.BillLineMapper;
import com.eldevex.kds.data_provider.v2.mapper.BillLineMatcher;
import com.eldevex.kds.data_provider.v2.mapper.LineFilter;
import com.eldevex.kds.data_provider.v2.mapper.OrderBillMapper;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.SyncLog;
import com.eldevex.provider.p2p_v2.data.server.ServerConnectionHandler;

import java.net.Socket;
import java.util.Date;
import java.util.Objects;

import usbprinter.UsbPrinterDriver;

public final class CallbackHandler
        implements UsbPrinterDriver.UsbEventListener, WorkExecutor.Job,
        Consumer, Function, ComponentProvider {

    /**
     * apply handles 4 and 7 and treats every other value as the sync-failure case; accept handles
     * 3 and 5 and treats every other value as the storno case.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public CallbackHandler(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes mode 5 so accept runs the parent-repair branch, with the bill as target and the order
     * as argument.
     */
    public CallbackHandler(OrderBillMapper mapper, Bill bill, Order order) {
        mode = 5;
        target = bill;
        argument = order;
    }

    /**
     * Target must be a PrinterConnection and argument a byte array, whatever the mode.
     */
    @Override
    public void onEvent() {
        ((PrinterConnection) target).writeBytes((byte[]) argument);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 4:
                SchedulerService service = (SchedulerService) target;
                SchedulerService.Priority priority = (SchedulerService.Priority) argument;
                ProviderOperation dataProvider = (ProviderOperation) obj;

                SchedulerService.log("Executing task with delay:" + priority.name());
                // A null operation fails here with NullPointerException, after the log line but
                // before any task is built.
                Objects.requireNonNull(dataProvider);

                ActionCallback callback = new ActionCallback(13, dataProvider);

                // The operation is wrapped in a deferred task subscribed on the service
                // scheduler's main thread, then mapped through a dispatcher bound to the service,
                // and the caller receives the wrapped mapping rather than a run result.
                Task subscribed = new DeferredTask(callback).subscribeOn(service.scheduler.mainThread());
                TaggedDispatcher dispatcher = new TaggedDispatcher(14, service);

                MappedTask mapped = new MappedTask(subscribed, dispatcher);

                return new ResultWrapper(mapped);
            case 7:
                ServerConnectionHandler handler = (ServerConnectionHandler) target;
                Socket clientSocket = (Socket) argument;
                Throwable problem = (Throwable) obj;

                ResponseWriter writer = new ResponseWriter(handler, problem, clientSocket);
                // apply only builds the writer for the socket and error and returns it inside a
                // DeferredTask; nothing is written to the socket within this call.
                return new DeferredTask(writer);
            default:
                SyncDependencies owner = (SyncDependencies) target;
                TerminalInfo terminal = (TerminalInfo) argument;
                Throwable error = (Throwable) obj;

                String terminalUniqueId = terminal.uniqueId;
                String terminalName = terminal.name;
                error.printStackTrace();
                SyncLogger syncLogger = owner.syncLogger;
                // The sync log row is written only when logging is enabled; the report, the
                // failure event and the setting update below happen either way. A null error
                // message still concatenates, giving for example Sync failure - terminalName:K1
                // terminalUniqueId:a7 error:null.
                if (syncLogger.isEnabled()) {
                    SyncLog log = new SyncLog("P2P", DateUtils.now(),
                            "Sync failure - terminalName:" + terminalName + " terminalUniqueId:" + terminalUniqueId
                            + " error:" + error.getMessage(), Long.valueOf(DateUtils.getTimeDifference()));
                    syncLogger.repository.insert(log);
                }
                owner.errorReporter.report(error);
                owner.events.post(new SyncFailedEvent());
                owner.settingsHolder.settings.put(Boolean.FALSE, SettingKey.P2P_MASTER_COMMUNICATION_STATE, true);
                return EmptyResult.INSTANCE;
        }
    }

    /**
     * Hands the request to the handler of the activity type held in target and returns whatever
     * that handler produces.
     */
    @Override
    public Object execute() {
        ActivityType type = (ActivityType) target;
        Request request = (Request) argument;
        return type.handler.process(request);
    }

    /**
     * Resolves an Android Context from the resolver, asks the version factory for a version string
     * with it, and pairs that string with the key held in target.
     */
    @Override
    public Object create(ComponentResolver r) {
        String key = (String) target;
        LibraryVersions.VersionComponentFactory factory = (LibraryVersions.VersionComponentFactory) argument;
        Context ctx = r.resolve(Context.class);
        String version = factory.provideVersion(ctx);
        return new LibraryVersion(key, version);
    }

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 3:
                NotificationService service = (NotificationService) target;
                Date cutoff = (Date) argument;
                Notification note = (Notification) obj;

                EventBus bus = service.eventBus;
                // A notification not valid at the cutoff is not handled; a TaskAdapter carrying it
                // is queued on the bus's unit of work instead.
                if (!note.isValidAt(cutoff)) {
                    try {
                        TaskAdapter task = new TaskAdapter(service, 2, note);
                        bus.unitOfWork.enqueue(task);
                    } catch (Exception ex) {
                        // Exceptions are printed and swallowed in both branches, so failures
                        // inside either try block do not propagate out of accept.
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        boolean result = service.handleNotification(note);

                        String tag = "NotificationService";
                        String message = "Notification :" + note.getType() + "   published:" + result;
                        Log.d(tag, message);

                        // A follow-up task is queued only when handleNotification reports the
                        // notification as published; a false result is just logged.
                        if (result) {
                            DelegatingTask task = new DelegatingTask(service, 6, note);
                            bus.unitOfWork.enqueue(task);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case 5:
                Bill bill = (Bill) target;
                Order order = (Order) argument;
                BillLine line = (BillLine) obj;

                String parentId = line.getParentBillLineUniqueId();
                // Lines without a parent id are left untouched; only a parent id that matches no
                // line in the same bill triggers the lookup below.
                if (parentId != null) {
                    BillLine parent = (BillLine) Stream.on(bill.getBillLines())
                            .firstOrNull(new BillLineMatcher(line, 0));

                    // the referenced parent line is missing from the bill, take the parent from the order item
                    if (parent == null) {
                        OrderItem matched = (OrderItem) Stream.on(order.getItems())
                                .firstOrNull(new LineFilter(line, 0));

                        // Example: a line points at parent p1, the bill has no line p1, and the
                        // matching order item has parent uid p9, so the line is repointed to p9.
                        // With no matching item or a null parent uid, the line keeps p1.
                        if (matched != null) {
                            if (matched.getParentUid() != null) {
                                String parentUid =
                                        matched.getParentUid();
                                line.setParentBillLineUniqueId(parentUid);
                            }
                        }
                    }
                }
                break;
            default:
                BillLineMapper converter = (BillLineMapper) target;
                Bill parentBill = (Bill) argument;
                BillLine current = (BillLine) obj;

                String parentLineId = current.getParentBillLineUniqueId();
                // Only top-level storno lines are expanded: the bill's lines matching this line
                // under LineFilter are gathered into a list first, and the TaskWrapper bound to
                // the mapper and the bill then runs once per gathered line.
                if (parentLineId == null) {
                    boolean isStorno = current.isStorno();
                    if (isStorno) {
                        Stream.on(Stream.on(parentBill.getBillLines()).filter(new LineFilter(current, 2)).toList())
                                .forEach(new TaskWrapper(converter, 9, parentBill));
                    }
                }
                break;
        }
    }
}
