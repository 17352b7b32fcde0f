/*
 * One class implements many single-method callback interfaces, and each instance carries an
 * integer kind plus one target object that the invoked method casts to the type it expects.
 * Methods with a single behaviour ignore kind, while accept, apply, consume and test switch on it
 * and fall to a default branch for any unlisted kind. Callers must pair kind and target correctly,
 * since a mismatched target only fails with a ClassCastException when the method runs. Behaviours
 * range from bill line and home counter UI updates to reactive sync steps, analytics listener
 * wiring, IME content insertion and a LAN server accept loop.
 */
package app.dispatch;

import android.content.ClipData;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import kds.order.model.OrderItem;
import app.analytics.AnalyticsListener;
import app.analytics.BreadcrumbHandler;
import app.batchimport.BillBatchImporter;
import app.checksum.TorverenPrinterDriver;
import app.common.Pair2;
import app.core.DelegatingTask;
import app.core.MultiCallback;
import app.db.BillDao;
import lan.DiscoveryService;
import app.entity.TaskWrapper;
import app.functional.Consumer;
import app.functional.Predicate;
import app.functional.ValueSupplier;
import app.kds.sync.TerminalRequest;
import app.kds.ui.BasePresenter;
import app.request.DiscoveryRequest;
import requests.SyncRequest;
import app.sync3.SyncDependencies;
import app.transport.FrameTransport;
import app.usb.UsbConnection;
import app.usb.UsbSerialPort;
import background.BackgroundCall;
import breadcrumbs.Breadcrumb;
import bridge.EventLoggerBridge;
import completable.CompletableEmpty;
import completable.CompletableFromAction;
import connectors.AnalyticsConnector;
import crash.AnalyticsDeferredProxy;
import deferred.Deferred;
import deferred.ValueProvider;
import emission.CreateSource;
import events.EventReceiver;
import guard.SyncGuard;
import inputcontent.InputContent;
import logging.Logger;
import observable.Flow;
import observable.OnSubscribe;
import printer.discovery.DiscoveryServer;
import printer3.KeyList;
import printer3.PrinterStatusKind;
import printout.PrintJob;
import reactive.Function;
import reactive.ItemConsumer;
import registration.ListenerHandle;
import scheduling.DeferredCall;
import single.SingleFlatMapCompletable;
import single.SingleFromCallable;
import store.EventStore;
import tasks.Continuation;
import tasks.Task;
import ui.insets.ContentPayload;
import ui.insets.ViewContent;
import widget.ContentEditText;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.billLine.BillLineFragment;
import com.eldevex.kds.app.ui.billLine.BillLinePresenter;
import com.eldevex.kds.app.ui.billLine.adapter.BillLineAdapter;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.home.HomePresenter;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.service.ErrorHandlingService;
import com.eldevex.kds.data.service.ServerTaskHandler;
import com.eldevex.kds.data_provider.v2.mapper.BillMapper;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.printer.data.drivers.impl.application.ApplicationPrinterDriver;
import com.eldevex.printer.domain.exception.ErrorDuringPrintingBatchDataException;
import com.eldevex.provider.common.exception.NotConnectedToLanException;
import com.eldevex.provider.p2p_v1.data.RetryTransformer;
import com.eldevex.provider.p2p_v2.data.server.P2PServer;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TaggedDispatcher implements SyncGuard.CriticalSection, Function, Deferred.Handler, Continuation, Predicate, ValueSupplier, ObjectConstructor, ItemConsumer, Consumer, OnSubscribe, TorverenPrinterDriver.ResponseReader {
    // Selects which of the bundled callbacks this instance performs.
    public final int kind;
    /**
     * Receiver of the callback; its runtime type must match whatever the invoked method for this
     * kind casts it to.
     */
    public final Object target;

    public TaggedDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public List read() {
        // Serves the printer driver's response reader by returning the frame transport's getBuffer
        // result as is.
        return ((FrameTransport) this.target).getBuffer();
    }

    @Override
    public void accept(Object obj) {
        // Kind 10 applies a computed diff to the bill line list; any other kind treats the target
        // as a HomePresenter and obj as its bill counts.
        switch (this.kind) {
            case 10:
                BillLinePresenter billLinePresenter = (BillLinePresenter) this.target;
                Pair2 pair = (Pair2) obj;
                Object view = billLinePresenter.view;
                // A presenter without a view gets no update: the new items are dropped and nothing
                // is redrawn.
                if (view != null) {
                    BillLineFragment billLineFragment = (BillLineFragment) view;
                    DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) pair.first;
                    List items = (List) pair.second;
                    BillLineAdapter billLineAdapter = billLineFragment.adapter;
                    // The adapter's items are replaced before updates are dispatched, so the
                    // adapter already holds the new list when change notifications arrive; a null
                    // diff falls back to redrawing everything.
                    billLineAdapter.items = items;
                    if (diffResult != null) {
                        diffResult.dispatchUpdatesTo(billLineAdapter);
                    } else {
                        billLineAdapter.notifyDataSetChanged();
                    }
                    ((BillLineFragment) billLinePresenter.view).binding.progressView.setVisibility(8);
                    return;
                }
                return;
            default:
                // This branch assumes the view is attached, since homePresenter.view is cast and
                // dereferenced without a null check.
                HomePresenter homePresenter = (HomePresenter) this.target;
                HomePresenter.BillCounts billCounts = (HomePresenter.BillCounts) obj;
                HomeActivity homeActivity = (HomeActivity) homePresenter.view;
                String dishes = billCounts.dishes.toString();
                String dineIn = billCounts.dineIn.toString();
                String delivery = billCounts.delivery.toString();
                String pickUp = billCounts.pickUp.toString();
                String billLines = billCounts.billLines.toString();
                String bills = billCounts.bills.toString();
                // Each emission updates all six counters, the four in the toolbar and the two in
                // the drawer, from the counts' toString values.
                homeActivity.getBinding().activityToolbar.dishToolbarCounter.setText(dishes);
                homeActivity.getBinding().activityToolbar.dineInCounter.setText(dineIn);
                homeActivity.getBinding().activityToolbar.deliveryCounter.setText(delivery);
                homeActivity.getBinding().activityToolbar.pickUpCounter.setText(pickUp);
                homeActivity.getBinding().drawerBillListCounter.setText(bills);
                homeActivity.getBinding().drawerBillLineCounter.setText(billLines);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 1, 14, 18 and 22 build specific reactive steps; any other kind runs the sync
        // pipeline for a SyncRequest.
        switch (this.kind) {
            case 1:
                // Wraps the discovery request in a DelegatingTask tagged 3 so it runs as a
                // completable action.
                return new CompletableFromAction(new DelegatingTask((DiscoveryService) this.target, 3, (DiscoveryRequest) obj));
            case 14:
                ((ErrorHandlingService) this.target).handleError((Throwable) obj);
                return CompletableEmpty.INSTANCE;
            case 18:
                // Flat-maps the incoming flow through a MultiCallback tagged 25 that holds the
                // retry transformer, passing Flow.BUFFER_SIZE for both numeric arguments.
                MultiCallback callback = new MultiCallback(25, (RetryTransformer) this.target);
                int bufferSize = Flow.BUFFER_SIZE;
                return ((Flow) obj).flatMap(callback, bufferSize, bufferSize);
            case 22:
                // Same pattern as kind 1, but the terminal request is wrapped in a TaskWrapper
                // tagged 15 for the discovery server.
                return new CompletableFromAction(new TaskWrapper((DiscoveryServer) this.target, 15, (TerminalRequest) obj));
            default:
                SyncDependencies syncDependencies = (SyncDependencies) this.target;
                SyncRequest syncRequest = (SyncRequest) obj;
                // A DeferredCall with the request's primary and secondary names runs inside a
                // single, and its result is then flat-mapped into a completable from a
                // ServerTaskHandler tagged 6 that keeps the request.
                return new SingleFlatMapCompletable<>(new SingleFromCallable<>(new DeferredCall(syncDependencies, syncRequest.primaryName, syncRequest.secondaryName, 2)), new ServerTaskHandler(syncDependencies, 6, syncRequest));
        }
    }

    // Flag 1 asks for read permission on the committed content before it is passed on with the extras.
    public boolean onCommitContent(InputContent inputContent, int flags, Bundle opts) {
        ContentEditText editText = (ContentEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Permission is requested only on API 25 and later and only when bit 1 is set; e.g. flags
        // 3 on API 30 request it, while flags 2 skip it.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                inputContent.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request rejects the content, and false tells the IME nothing
                // was inserted.
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContent.impl.getInfo();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // The caller's Bundle is copied, not modified, before the content info is added; a
                // null Bundle becomes a new empty one.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContent.Impl impl = inputContent.impl;
        // The committed content becomes a single-item clip built from its description and URI, so
        // the editor receives it through the normal content path.
        ClipData clip = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentPayload.Builder builder;
        // API 31 and later use the platform builder, while older versions fill the compat
        // builder's fields directly; both mark the source as 2.
        if (sdkInt >= 31) {
            builder = new ContentPayload.PlatformBuilder(clip, 2);
        } else {
            ContentPayload.CompatBuilder compatBuilder = new ContentPayload.CompatBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clip;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(opts);
        // performReceiveContent returns whatever part was not consumed, so null means the editor
        // took everything and the commit reports success.
        return ViewContent.performReceiveContent(editText, builder.build()) == null;
    }

    @Override
    public Object execute() {
        // Runs the event store cleanup inside the guard and passes its result back as the
        // section's result.
        return ((EventStore) this.target).cleanUp();
    }

    @Override
    public Object then(Task task) {
        // The finished task is ignored; the continuation yields the Task returned by the
        // background call instead.
        return (Task) ((BackgroundCall) this.target).call();
    }

    @Override
    public void handle(ValueProvider provider) {
        // Runs once the deferred analytics connector becomes available, registering a listener
        // that feeds the same breadcrumb handler and event receiver the proxy uses.
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy) this.target;
        Logger logger = Logger.INSTANCE;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        EventLoggerBridge eventLogger = new EventLoggerBridge(5, connector);
        AnalyticsListener listener = new AnalyticsListener(5, false);
        // Registration first tries the "clx" origin and falls back to "crash"; success on the
        // fallback only adds a warning advising an update.
        ListenerHandle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbHandler breadcrumbHandler = new BreadcrumbHandler(5);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            EventReceiver eventReceiver = new EventReceiver(eventLogger);
            // Under the proxy's lock, breadcrumbs queued before the connector existed are replayed
            // into the new handler, and only then are the listener and proxy pointed at it.
            synchronized (proxy) {
                for (Breadcrumb breadcrumb : (ArrayList<Breadcrumb>) proxy.pendingBreadcrumbs) {
                    breadcrumbHandler.handle(breadcrumb);
                }
                listener.breadcrumbHandler = breadcrumbHandler;
                listener.eventReceiver = eventReceiver;
                proxy.breadcrumbHandler = breadcrumbHandler;
                proxy.eventReceiver = eventReceiver;
            }
            return;
        }
        // Reached when both origins returned null: no handler is installed and the proxy's pending
        // breadcrumbs are left as they are.
        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public Object get() {
        // Supplies, without throwing it, the permission exception built for the target USB device.
        return UsbSerialPort.newPermissionException((UsbDevice) this.target);
    }

    @Override
    public void consume(Object obj) {
        // Kind 12 adds a bill view model to the target list, and kind 17 appends a print job to
        // the batch printing exception. Any other kind eager-loads the line into the target bill.
        switch (this.kind) {
            case 12:
                BillViewModelStorage.addViewModel((LinkedList) this.target, (BillViewModel) obj);
                return;
            case 17:
                ApplicationPrinterDriver.appendError((ErrorDuringPrintingBatchDataException) this.target,
                        (PrintJob) obj);
                return;
            default:
                BillDao.eagerLoadLine((Bill) this.target, (BillLine) obj);
                return;
        }
    }

    @Override
    public Object construct() {
        // Builds an EnumMap for a parameterized type whose first argument is a class, e.g.
        // EnumMap<Color, String> yields new EnumMap(Color.class). A raw type, or a first argument
        // that is a type variable or wildcard, throws JsonIOException.
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (keyType instanceof Class) {
                return new EnumMap((Class) keyType);
            }
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        throw new JsonIOException("Invalid EnumMap type: " + type.toString());
    }

    @Override
    public void subscribe(CreateSource.Emitter emitter) throws NotConnectedToLanException {
        ((P2PServer) this.target).dispatcher.ensureConnectedToLan();
        try (ServerSocket serverSocket = new ServerSocket()) {
            // Address reuse lets the port be bound again soon after an earlier server closed, and
            // it only takes effect when set before bind.
            serverSocket.setReuseAddress(true);
            // accept gives up after 11000 ms; the timeout is caught and ignored, which lets the
            // loop re-check disposal at least that often.
            serverSocket.setSoTimeout(11000);
            serverSocket.bind(new InetSocketAddress(11006));
            // Each accepted socket is emitted. Other accept errors go to onError, but the loop
            // keeps running until the emitter is disposed, and try-with-resources then closes the
            // server socket.
            while (!emitter.disposable.isDisposed()) {
                try {
                    emitter.onNext(serverSocket.accept());
                } catch (SocketTimeoutException ignored) {
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        } catch (IOException e) {
            // Catches IOExceptions from creating, configuring, binding or closing the server
            // socket, for example when the port is already in use.
            emitter.onError(e);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Kind 6 matches a USB device on both vendor and product id, and kinds 9, 13, 15, 16 and
        // 21 delegate to static matchers, with 21 passing obj first. Any other kind checks printer
        // status flags.
        switch (this.kind) {
            case 6:
                UsbConnection connection = (UsbConnection) this.target;
                UsbDevice usbDevice = (UsbDevice) obj;
                return usbDevice.getVendorId() == connection.vendorId && usbDevice.getProductId() == connection.productId;
            case 9:
                return AppServiceHub.accepts((AppServiceHub.Listener) this.target, (BasePresenter) obj);
            case 13:
                return EmployeeStorage.hasSameEmployeeId((Employee) this.target, (Employee) obj);
            case 15:
                return BillMapper.isParentSource((OrderItem) this.target, (OrderItem) obj);
            case 16:
                return BillViewModel.matchesStatus((StatusChangeMode) this.target, (StatusPreparation) obj);
            case 21:
                return BillBatchImporter.lineMatchesByPreparation((BillLine) obj, (StatusPreparation) this.target);
            default:
                KeyList keyList = (KeyList) this.target;
                PrinterStatusKind printerStatusKind = (PrinterStatusKind) obj;
                HashMap map = keyList.map;
                // A status kind with no entry, or a null value, passes; otherwise the stored
                // Boolean decides, so a kind mapped to false is the only one rejected.
                return map.get(printerStatusKind) == null || (Boolean) map.get(printerStatusKind);
        }
    }
}
