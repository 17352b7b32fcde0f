/*
 * Bundles many unrelated single-method callbacks into one class: each instance holds an int kind
 * and an untyped target, and every interface method either casts target straight away or switches
 * on kind to pick a branch. Whoever creates an instance decides which interface it is handed out
 * as, so kind, target and the method actually called must agree; the casts are the only check.
 * Several methods (onBitmap, write, get, onDismiss) ignore kind entirely, while apply, consume,
 * test and run send any unlisted kind to a default branch. The branches range from bill, USB and
 * setting filters to building a per-socket server completable and posting setting-change events.
 */
package app.core;

import app.functional.Consumer;
import app.functional.PairPredicate;
import app.functional.Predicate;
import app.functional.Source;
import app.functional.Stream;
import app.functional.Transformer;
import app.functional.ValueSupplier;
import app.ui.widgets.BottomSheetMenu;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;

import checks.Preconditions;
import completable.CreateCompletable;
import completable.FinallyCompletable;
import connection.DataChannel;
import app.db.BillDao;
import deferred.Deferred;
import deferred.DeferredHandler;
import deferred.EmptyDeferred;
import app.printing.device.DevicePresenter;
import printer.discovery.DiscoveryServer;
import events.SettingChangedEvent;
import app.ui.listeners.FilterSettingsLambda;
import app.transport.FrameTransport;
import functions.Action;
import functions.Filter;
import app.base.Mapper;
import functions.Receiver;
import helpers.SearchCodeMatcher;
import app.kds.sync.SyncIdentity;
import app.rx.FlatMapCompletable;
import app.rx.SourceCreate;
import app.rx.SubscribeOn;
import app.common.ProviderOperation;
import printer2.PrinterDriver;
import capture.BitmapCaptureListener;
import reactive.CompletableSubscriber;
import reactive.FlowStream;
import reactive.TaskScheduler;
import app.entity.EditableEntity;
import app.entity.RelationUpdater;
import app.entity.TaskWrapper;
import reporting.DeferredConnector;
import app.dispatch.ActionHandler;
import settings.SettingGroup;
import settings.SettingKey;
import app.terminal.sync.SyncContext;
import usb.UsbDeviceFilter;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.common_ui.view.layout.LinesLayout;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.NetworkAnalysisConfigStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.data.service.PrinterDriverFactory;
import com.eldevex.kds.data.service.ServerTaskHandler;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.RequestItemType;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;
import com.eldevex.kds.domain.viewModel.BillLineFilter;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.p2p_v1.data.server.P2PServer;
import com.eldevex.provider.p2p_v1.data.server.RequestHandlerFactory;
import com.eldevex.provider.p2p_v2.data.P2PResponseTransformer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.Socket;
import java.util.Map;

public final class ActionCallback implements Receiver, PairPredicate, ValueSupplier, Deferred, Predicate, Mapper, com.google.gson.internal.h_2, BottomSheetMenu.OnDismissListener, Transformer, Consumer, PrinterDriver.BitmapCallback, Action, Filter, CompletableSubscriber, DataChannel.ByteWriter {
    // selects which of the bundled callbacks runs and how target is interpreted
    public final int kind;
    /**
     * Its runtime type depends on kind and on which method is invoked; each method casts it, so a
     * mismatched pairing fails with ClassCastException at call time, not at construction.
     */
    public final Object target;

    /**
     * Nothing ties kind to target's type here; callers must pass the pairing that the later casts
     * expect.
     */
    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean testPair(EditableEntity entity, EditableEntity newer) {
        return RelationUpdater.isNewerEdit(((Source) target), entity, newer);
    }

    @Override
    public void accept(Object o) {
        DevicePresenter.acceptResult(((FilterSettingsLambda) target), o);
    }

    @Override
    public Object apply(Object o) {
        // Only kinds 0 and 17 have their own branches; every other kind takes the default and must
        // hold a P2PResponseTransformer.
        switch (kind) {
            case 0:
                return StreamFactory.pushValue(((ResultCallback2) target), o);
            case 17:
                // Builds the pipeline for one accepted socket: a source over TaskWrapper(kind 12),
                // subscribed on the server's subscribe scheduler, flat-mapped into completables by
                // a RequestHandlerFactory bound to the same socket, then wrapped by
                // FinallyCompletable together with ServerTaskHandler(kind 2).
                P2PServer p2pSrv = (P2PServer) target;
                Socket socket = (Socket) o;
                TaskWrapper taskWrapper = new TaskWrapper(p2pSrv, 12, socket);
                SourceCreate sourceCreate = new SourceCreate<>(taskWrapper);
                TaskScheduler policy = p2pSrv.subscribeScheduler.getScheduler();
                // A null scheduler stops the build here with the message "scheduler is null",
                // before SubscribeOn is created.
                Preconditions.requireNonNull(policy, "scheduler is null");
                SubscribeOn subscribeOn = new SubscribeOn<>(sourceCreate, policy);
                RequestHandlerFactory factory = new RequestHandlerFactory(p2pSrv, socket);
                FlatMapCompletable flatMap = new FlatMapCompletable<>(subscribeOn, factory);
                ServerTaskHandler taskHandler = new ServerTaskHandler(p2pSrv, 2, socket);
                return new FinallyCompletable(flatMap, taskHandler);
            default:
                P2PResponseTransformer responseTransformer = ((P2PResponseTransformer) target);
                FlowStream flow = ((FlowStream) o);
                // Each element of the incoming flow is mapped through an ActionHandler of kind 22
                // bound to the transformer; the same FlowStream.bufferSize value is passed for
                // both numeric flatMap arguments.
                ActionHandler actionHandler = new ActionHandler(22, responseTransformer);
                int bufferSize = FlowStream.bufferSize;
                return flow.flatMap(actionHandler, bufferSize, bufferSize);
        }
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        PrinterDriverFactory printerDriverFactory = (PrinterDriverFactory) target;
        // The application object must implement BitmapCaptureListener, or this cast throws.
        BitmapCaptureListener callback = (BitmapCaptureListener) printerDriverFactory.context.getApplicationContext();
        callback.onBitmapCaptured(bitmap);
    }

    @Override
    public void subscribe(CreateCompletable.Emitter z) {
        // Sends one discovery packet to the peers listed at this moment and then completes; an
        // exception from reading the peer list or from sending is handed to onError instead of
        // escaping subscribe.
        DiscoveryServer srv = (DiscoveryServer) target;
        try {
            srv.sendDiscoverPacket(srv.peerList.getPeers());
            z.onComplete();
        } catch (Exception e) {
            z.onError(e);
        }
    }

    @Override
    public Object transform(Object o) {
        EmployeeStorage storage = (EmployeeStorage) target;
        String s = (String) o;
        // Returns the first stored employee that SearchCodeMatcher accepts for s with mode 3.
        return (Employee) Stream.on(storage.allEmployees).firstMatching(new SearchCodeMatcher(s, 3));
    }

    @Override
    public void write(byte[] outputBytes) {
        FrameTransport transport = (FrameTransport) target;
        transport.send(outputBytes);
    }

    @Override
    public void onDismiss(BottomSheetMenu bottomSheetItem) {
        HomeActivity.onMoreMenuDismiss(((HomeActivity) target), bottomSheetItem);
    }

    @Override
    public Object get() {

        return ((NetworkAnalysisConfigStorage) target).loadConfig();
    }

    @Override
    public void consume(Object o) {
        // Kinds 10 and 11 have their own branches; every other kind expects o to be a Bill.
        switch (kind) {
            case 10:
                SettingsStorage storage = (SettingsStorage) target;
                Map.Entry<SettingKey, Object> entry = (Map.Entry<SettingKey, Object>) o;
                // Only keys belonging to the NOTIFY_ABOUT_SETTING_CHANGE group produce an event,
                // and the event carries the key, not the new value; other changes are consumed
                // without effect.
                if (entry.getKey().getGroups().contains(SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE))
                    storage.eventBus.post(new SettingChangedEvent(entry.getKey()));
                return;
            case 11:
                EmployeeActivityService service = (EmployeeActivityService) target;
                EmployeeActivity activity = (EmployeeActivity) o;
                // Listeners are told that the EMPLOYEE_ACTIVITY item with this activity's unique
                // id changed.
                service.notifier.notifyChange(RequestItemType.EMPLOYEE_ACTIVITY, activity.getUniqueId());
                return;
            default:

                // target is not read in this branch; only the bill passed in is loaded.
                BillDao.eagerLoadBill((Bill) o);
                return;
        }
    }

    @Override
    public Object k() {
        return ((com.google.gson.f) target).a();
    }

    @Override
    public void whenAvailable(DeferredHandler observer) {
        // The connector's monitor is held, so the check on its delegate and the registration form
        // one step against any other code that synchronizes on the same object.
        DeferredConnector cache = (DeferredConnector) target;
        synchronized (cache) {
            // While the delegate is still an EmptyDeferred the observer is also queued in
            // pendingHandlers; in both cases it is registered with the current delegate as well.
            if (cache.delegate instanceof EmptyDeferred) {
                cache.pendingHandlers.add(observer);
            }
            cache.delegate.whenAvailable(observer);
        }
    }

    @Override
    public void run() throws TerminalIsDisabledException, ProviderException, IOException {
        // Kind 13 runs a provider operation and may throw the declared checked exceptions; every
        // other kind treats target as a Throwable.
        switch (kind) {
            case 13:
                ((ProviderOperation) target).execute();
                return;

            default:
                // Only logs the stored throwable; nothing is thrown.
                DiscoveryServer.logError((Throwable) target);
        }
    }

    /**
     * kind is fixed at 7 and type is discarded; the creator becomes target, which k() casts back.
     */
    public ActionCallback(com.google.gson.f creator, Type type) {
        this.kind = 7;
        this.target = creator;
    }

    @Override
    public boolean test(Object o) {
        // Kinds 4, 5, 14 and 15 have their own branches; any other kind picks its test from the
        // runtime type of target.
        switch (kind) {
            case 4:
                return LinesLayout.LineComparator.isSameItem((LinesLayout.Line.Item) target, (LinesLayout.Line.Item) o);
            case 5:
                UsbDeviceFilter filter = (UsbDeviceFilter) target;
                UsbDevice device = (UsbDevice) o;
                // Vendor and product id must both match: a filter for vendor 1234, product 1
                // rejects a device reporting vendor 1234, product 2.
                return device.getVendorId() == filter.vendorId && device.getProductId() == filter.productId;
            case 14:
                return Bill.matchesLineId((Integer) target, (BillLine) o);
            case 15:
                return BillViewModel.matchesStatus((StatusChangeMode) target, (StatusPreparation) o);
            default:
                // A SyncContext target compares the identity's tertiaryName with the terminal id;
                // any other target must be a BillLineFilter and o a BillLine.
                if (target instanceof SyncContext) {
                    SyncContext syncContext = (SyncContext) target;
                    SyncIdentity s = (SyncIdentity) o;
                    return s.tertiaryName.equals(syncContext.terminalId);
                }
                return BillViewModel.matchesLine((BillLineFilter) target, (BillLine) o);
        }
    }
}
