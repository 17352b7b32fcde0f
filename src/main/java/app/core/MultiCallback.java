/*
 * Second bundle of single-method callbacks, built the same way: an int kind picks the behaviour
 * and an untyped target is cast to whatever that behaviour needs, so kind, target and the
 * interface method called must match. Most methods switch on kind with a default branch for every
 * other value, while accept, onEvent, get and onItemSelected ignore kind. The largest paths
 * persist a setting to the database and an in-memory cache (consume, kind 19), handle login menu
 * choices including closing the app, and build per-socket server completables or retry timers for
 * the peer-to-peer provider (apply). map only forwards to transform, so both share the same kind
 * branches.
 */
package app.core;

import app.crashreport2.CrashReporter;
import app.functional.Consumer;
import app.functional.Predicate;
import app.functional.Source;
import app.functional.Transformer;
import app.functional.ValueSupplier;
import app.ui.widgets.BottomSheetMenu;

import android.hardware.usb.UsbDevice;

import checks.Preconditions;
import completable.CompletableWrapper;
import completable.CreateCompletable;
import completable.FinallyCompletable;
import app.db.BillDao;
import eventbus.EventBusEvent;
import eventbus.EventBusListener;
import events.SettingChangedEvent;
import flowable.TimerFlowable;
import app.functional.Mapper;
import functions.Receiver;
import guard.SyncGuard;
import handlers.SocketCallbacks;
import helpers.TaskExecutor;
import app.batchimport.BillBatchImporter;
import app.rx.FlatMapCompletable;
import app.rx.SourceCreate;
import app.rx.SubscribeOn;
import app.kds.ui.BasePresenter;
import presenter.ListScrollHelper;
import reactive.TaskScheduler;
import kds.remote.RemoteApiClient;
import scanner.ScanController;
import scheduling.EventUploader;
import scheduling.WorkSetup;
import settings.SettingKey;
import app.net.JsonSocketClient;
import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TaskResults;
import transport.TransportTarget;
import usb.UsbProvider;
import app.util.text.StringUtils;

import com.google.gson.Gson;
import com.eldevex.kds.app.service.PresenterRegistry;
import com.eldevex.kds.app.service.StatusNameService;
import com.eldevex.kds.app.ui.bill.BillPresenter;
import com.eldevex.kds.app.ui.bill.view.AdditionalScrollBarListView;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;
import com.eldevex.kds.app.ui.login.dialog.RemoteConnSettingsDialogFragment;
import com.eldevex.kds.app.ui.login.dialog.ServerTypeDialog;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.ServerTaskHandler;
import com.eldevex.kds.data_provider.di.ProviderModule;
import com.eldevex.kds.domain.exception.DatabaseException;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.RequestItem;
import com.eldevex.kds.domain.model.SettingItem;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.billShowingFilter.BillFilterMatcher;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.kds.domain.viewModel.StatusChangeViewModel;
import com.eldevex.provider.common.exception.NotConnectedToLanException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.p2p_v2.data.P2PEaddrInUseException;
import com.eldevex.provider.p2p_v1.data.P2PProvider;
import com.eldevex.provider.p2p_v1.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.server.P2PServer;
import com.eldevex.provider.p2p_v1.data.server.RequestHandlerFactory;

import java.net.BindException;
import java.net.Socket;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class MultiCallback implements
        Mapper,
        SyncGuard.GuardedBlock,
        Receiver,
        Predicate,
        BottomSheetMenu.OnItemSelectedListener,
        Consumer,
        Transformer,
        TaskContinuation,
        ValueSupplier,
        CrashReporter.DataSource,
        EventBusListener,
        Source,
        io.reactivex.functions.Function
{
    // selects which of the bundled callbacks runs and how target is interpreted
    public final int kind;
    /**
     * Its type is fixed by kind and the method called; the casts fail with ClassCastException on a
     * mismatched pairing.
     */
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void accept(Object o) {
        // Hands o to the target callback through StreamFactory.completeCallback, whatever the
        // kind.
        StreamFactory.completeCallback(((ResultCallback2) target), o);
    }

    @Override
    public boolean test(Object o) {
        // Kinds 5, 14 to 17, 20, 21, 23 and 24 each have their own matcher; any other kind checks
        // a bill line against the StatusPreparation held in target.
        switch (kind) {
            case 5:
                return ListScrollHelper.matches(((AdditionalScrollBarListView) target), (ListScrollHelper.Entry) o);
            case 14:
                return PresenterRegistry.matchesKey(((PresenterRegistry.Key) target), (BasePresenter) o);
            case 15:
                return BillPresenter.matchesFilter(
                        ((BillFilterMatcher) target),
                        ((BillViewModel) o));
            case 16:
                return EmployeeStorage.isNotInTrackedList(((LinkedList) target), (Employee) o);

            case 17:
                return EmployeeStorage.haveSameId(((Employee) target), (Employee) o);

            case 20:
                return BillStatusChangeService.isSameLine(((StatusChangeViewModel.LineSnapshot) target), ((BillLine) o));
            case 21:
                return RequestSender.isSameRequestGroup(((RequestItem) target), ((RequestItem) o));
            case 23:
                return ((BillViewModel.containsLine((List) target, ((BillLine) o))));
            case 24:
                return BillViewModel.allowsStatus((StatusChangeMode) target, ((StatusPreparation) o));

            default:
                // The line under test is passed first and the status from target second, the
                // reverse of the other branches.
                return BillBatchImporter.lineMatchesPreparationLock((BillLine) o, ((StatusPreparation) target));
        }
    }

    @Override
    public void onEvent(EventBusEvent event) {
        // Only SettingChangedEvent is expected; any other event type fails the cast.
        DirectionStorage.onEvent(((DirectionStorage) target), (SettingChangedEvent) event);
    }

    @Override
    public Object execute() {
        // Both branches return null; kind 1 clears the uploader's metrics store, and any other
        // kind reschedules stored work.
        switch (kind) {
            case 1:

                ((EventUploader) target).metricsStore.reset();
                return null;
            default:

                WorkSetup op = ((WorkSetup) target);
                // Each stored context is scheduled with the argument 1; an empty store schedules
                // nothing.
                for (TransportTarget timeoutError : op.eventStore.loadContexts()) op.workScheduler.schedule(timeoutError, 1);
                return null;
        }
    }

    /** As a stream mapping step it maps like transform. */
    @Override
    public Object map(Object o) {
        return transform(o);
    }

    @Override
    public Object transform(Object o) {
        // Kind 8 builds a voucher from o and the entry in target; any other kind looks up a status
        // display name.
        switch (kind) {
            case 8:
                Map.Entry<String, String> e = (Map.Entry<String, String>) target;
                return RemoteApiClient.createVoucher((String) o, e);
            default:
                // The resource name is built from o: for o = "READY" the lookup is
                // "enums_statusPreparation_type_READY" in the service's context.
                return StringUtils.getStringResourceByName("enums_statusPreparation_type_" + (String) o, ((StatusNameService) target).context);
        }
    }

    @Override
    public Object then(PendingTask state) {
        // Kind 9 releases one count of the latch and returns a bare null; any other kind runs the
        // Runnable and returns null wrapped by TaskResults.forResult.
        switch (kind) {
            case 9:
                ((CountDownLatch) target).countDown();
                return null;
            default:
                ((Runnable) target).run();
                return TaskResults.forResult(null);
        }
    }

    @Override
    public boolean onItemSelected(String text) {
        // Compares the chosen text with three string resources in order; true means the choice was
        // handled, and false is returned for text matching none of them.
        LoginActivity l = (LoginActivity) target;
        if (text.equals(l.getString(2131821859))) {
            new ServerTypeDialog(l, l.preferenceRepository);
            return true;
        }
        if (text.equals(l.getString(2131821856))) {
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, at the cost of that change possibly being lost on restore.
            l.getFragmentManager().beginTransaction().add(new RemoteConnSettingsDialogFragment(), "tag").commitAllowingStateLoss();

            return true;
        }
        if (text.equals(l.getString(2131820601))) {
            // A stored preference flag (default false) decides whether closing first asks for
            // confirmation.
            if (l.getSharedPreferences("EldeVexLauncherSupportActivity", 0).getBoolean("ValidateClosingApplication", false)) {
                l.confirmClosing();
            } else {
                l.finishAffinity();
                // finishAffinity finishes this task's activities, then System.exit ends the
                // process at once.
                System.exit(0);
            }

            return true;
        }
        return false;
    }

    @Override
    public Object get() {
        UsbDevice device = (UsbDevice) target;
        // kind is ignored; each call opens the device held in target again.
        return UsbProvider.open(device);
    }

    @Override
    public void consume(Object o) {
        switch (kind) {
            case 7:
                ((TaskExecutor) target).execute((Runnable) o);
                return;

            case 19:
                // Persists one setting: validates the value type, turns the value into a string,
                // updates the database row, then mirrors the result in the in-memory cache.
                SettingsStorage s = (SettingsStorage) target;
                Map.Entry<SettingKey, Object> entry = (Map.Entry<SettingKey, Object>) o;
                Object input = entry.getValue();
                SettingKey key = entry.getKey();
                // A non-null, non-List value must have exactly the key's value class (equals, so a
                // subclass fails). This RuntimeException is thrown before the try block and so is
                // not wrapped in DatabaseException.
                if (input != null && !(input instanceof List)) {
                    if (!input.getClass().equals(key.getValueType())) throw new RuntimeException("Wrong value type!");
                }

                String groupName = key.name();
                try {

                    String res = null;
                    // A Date is stored as its epoch milliseconds, e.g. a Date at 1500 ms becomes
                    // "1500"; a List goes through the storage's gson object; any other value uses
                    // toString.
                    if (input == null)
                        res = null;
                    else if (input instanceof Date) {
                        res = String.valueOf(((Date) input).getTime());
                    } else if (input instanceof List) {
                        res = s.gson.i(input);
                    } else {
                        res = input.toString();
                    }

                    // key.name() is both the row key and the cache key; an existing row is deleted
                    // when the value is null and updated otherwise.
                    SettingItem settingItem = s.database.findByKey(groupName);
                    if (settingItem != null) {
                        if (res == null) {
                            s.database.delete(settingItem);
                        } else {
                            settingItem.setValue(res);
                            s.database.save(settingItem);
                        }
                    } else
                        s.database.save(new SettingItem(groupName, res));

                    // The cache is changed under the storage's lock, and only after the database
                    // write succeeded, so a failed write leaves the cache as it was.
                    synchronized (s.lock) {
                        if (res == null) {
                            s.settingsCache.remove(groupName);
                        } else s.settingsCache.put(groupName, res);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw new DatabaseException(ex);
                }
                return;
            default:
                BillDao.eagerLoadBill((Bill) o);
        }
    }

    /**
     * kind is fixed at 22 and module is not kept; only gson is stored.
     */
    public MultiCallback(ProviderModule module, Gson gson) {
        this.kind = 22;
        this.target = gson;
    }

    @Override
    public Object apply(Object o) {
        // Kinds 3, 4, 22 and 25 return from the switch; every other kind falls through to the
        // server-socket pipeline after it.
        switch (kind) {
            case 3:
                ScanController controller = (ScanController) target;
                // Wraps a CreateCompletable built on a SubscribeCallback of kind 3 bound to the
                // scan controller.
                SubscribeCallback callback = new SubscribeCallback(3, controller);
                CreateCompletable completable = new CreateCompletable(callback);
                return new CompletableWrapper(completable);
            case 4:
                // The last step of a use case stream: the run is over.
                StreamFactory.completeCallback((ResultCallback2) target, o);
                // Completes the callback with o and still passes o on unchanged.
                return o;
            case 22:
                Gson gson = (Gson) target;
                return new JsonSocketClient<>((String) o, gson, P2PResponse.class);
            case 25:
                P2PProvider p = (P2PProvider) target;
                Throwable t = (Throwable) o;
                if (t instanceof BindException) {
                    BindException bindException = (BindException) t;
                    // the errors are only wrapped here, nothing reports them
                    if (bindException.getMessage() != null && bindException.getMessage().contains("EADDRINUSE")) {
                        new P2PEaddrInUseException();
                    } else {
                        new ProviderException(bindException);
                    }
                }

                // Whatever the throwable, the result is a TimerFlowable with a delay value of 5
                // (Math.max only clamps negatives to 0) on the provider's scheduler.
                TimeUnit unit = TimeUnit.SECONDS;
                TaskScheduler w = p.policy.getScheduler();
                Preconditions.requireNonNull(unit, "unit is null");
                Preconditions.requireNonNull(w, "scheduler is null");
                return new TimerFlowable(Math.max(0L, 5L), w);
        }
        // Same pipeline shape as for a new socket in ActionCallback, but subscribed on the request
        // buffer's scheduler, starting from ServerTaskHandler(kind 3), and finishing with
        // SocketCallbacks(kind 7).
        P2PServer p2PServer = (P2PServer) target;
        Socket socket = (Socket) o;
        ServerTaskHandler taskHandler = new ServerTaskHandler(p2PServer, 3, socket);
        SourceCreate sc = new SourceCreate<>(taskHandler);
        TaskScheduler policy = p2PServer.requestBuffer.getScheduler();
        SubscribeOn subscribeOn = new SubscribeOn<>(sc, policy);
        RequestHandlerFactory factory = new RequestHandlerFactory(p2PServer, socket);
        FlatMapCompletable flatMap = new FlatMapCompletable<>(subscribeOn, factory);
        SocketCallbacks callbacks = new SocketCallbacks(p2PServer, 7, socket);
        return new FinallyCompletable(flatMap, callbacks);
    }
}
