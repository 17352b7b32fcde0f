package app.dispatch;

import actions.SyncAction;

import callbacks.ListenerSource;

import checks.NullChecks;

import collections.ArrayHelpers;
import collections.CollectionUtils;
import collections.MutableListHelpers;

import app.common.Pair2;
import app.common.ProviderOperation;

import components.Initializer;
import javax.inject.Provider;

import connection.Connection;

import app.core.PassThroughCallback;

import crashlytics.CrashlyticsHolder;
import crashlytics.NativeComponent;

import checksum.ProviderDataService;

import deferred.DeferredValue;
import deferred.TaskResult;

import app.sync3.SyncDependencies;

import app.devices.DeviceParameter;

import reporting.CrashReporter;
import app.dto.Dated;

import discovery.DiscoveryMessage;
import discovery.MessageType;
import discovery.SyncItem;

import events.ProgressEvent;

import filters.BaseFilter;

import frames.FrameChannel;

import app.functional.Consumer;
import app.functional.FluentCollections;
import app.base.Mapper;
import app.functional.NumberFormatUtils;
import app.functional.Predicate;
import app.functional.Stream;
import app.functional.ValueSupplier;

import capture.BitmapCaptureListener;

import ui.StateHolder;

import hooks.CrashHook;

import app.batchimport.BillBatchImporter;

import introspection.ConstructorNames;

import app.kotlin.KotlinArrays;

import lan.DiscoveryService;

import listeners.Closer;
import listeners.ErrorListener;
import listeners.ReadListener;

import loading.Loader;

import app.provider.PrinterMapper;

import matchers.NameMatcher;

import operations.AsyncOperation;

import operators.DelayedTask;
import operators.DiscoverySession;

import app.kds.order.OrderStatus;

import paging.PagedFetcher;

import app.kds.sync2.PrinterController;

import reactive.Emitter;
import reactive.Observable;
import reactive.Observer;
import reactive.Scheduler;

import app.reflect.Errors;

import app.kds.sync3.RemoteSyncProvider;

import app.report.filter.ReportFilter;

import requests.RequestDispatcher;

import app.provider.api.ServerApi;

import settings.SettingGroup;
import settings.SettingKey;

import app.kds.sync.SyncIdentity;

import tasks.ChainedTask;
import tasks.SafeWrapper;

import app.terminal.sync.SyncContext;

import text.ResourceStrings;

import app.transport.FrameTransport;

import app.kds.ui.BasePresenter;

import usb.UsbPrinterConnection;

import app.usecase.DirectionFilterUseCase;

import app.value.ItemList;

import webapi.ApiService;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.eldevex.kds.app.databinding.BillSummaryViewBinding;
import com.eldevex.kds.app.service.ActivityLogService;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.service.PriorityOrNameComparator;
import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.bill.BillPresenter;
import com.eldevex.kds.app.ui.bill.adapter.BillListAdapter;
import com.eldevex.kds.app.ui.bill.adapter.BillScrollAdapter;
import com.eldevex.kds.app.ui.bill.view.BillSummaryAdapter;
import com.eldevex.kds.app.ui.bill.view.BillSummaryItem;
import com.eldevex.kds.app.ui.bill.view.BillSummaryView;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.data.service.OperationService;
import com.eldevex.kds.data.service.PrinterDriverFactory;
import com.eldevex.kds.data_provider.di.InternalWebProviderUtils;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.DeviceConfig;
import com.eldevex.kds.domain.model.Direction;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.KDSDirection;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.statusChangeMode.UnrestrictedStatusChangeMode;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillLineViewModel;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.NotConnectedToLanException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.p2p_v2.data.P2PEaddrInUseException;
import com.eldevex.provider.p2p_v2.data.P2PResponseTransformer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ActionHandler implements RequestDispatcher.RequestHandler, Observer, Consumer, io.reactivex.functions.Consumer, Predicate,
        ReadListener, Initializer, CrashHook, DeferredValue.CompletionListener, ObjectConstructor, Mapper,
        Connection.ConnectionListener, Emitter, ValueSupplier, ErrorListener, AsyncOperation.SuccessListener, Closer,
        PagedFetcher.PageLoader, FrameChannel.ByteWriter, printer2.PrinterDriver.BitmapCallback {

    public final int kind;
    public final Object target;

    public ActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public ItemList request(BaseFilter filter) throws ConnectionException {
        return ((ServerApi) target).fetchProducts(filter);
    }

    @Override
    public void accept(Object obj) {
        int i = kind;
        Object owner = target;
        switch (i) {
            case 5:
                BasePresenter.onUseCaseSubscribe((PassThroughCallback) owner, (org.reactivestreams.Subscription) obj);
                return;
            case 14:
                BillPresenter billPresenter = (BillPresenter) owner;
                Pair2 pair = (Pair2) obj;
                BillListFragment billListFragment = (BillListFragment) billPresenter.view;
                DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) pair.first;
                List<BillViewModel> billViewModels = (List) pair.second;
                billListFragment.binding.progressView.setVisibility(8);
                BillListAdapter billListAdapter = billListFragment.billListAdapter;
                billListAdapter.getClass();
                KotlinArrays.requireParameter(billViewModels, "billViewModels");
                billListAdapter.bills = billViewModels;
                if (diffResult != null) {
                    diffResult.dispatchUpdatesTo(billListAdapter);
                } else {
                    billListAdapter.notifyDataSetChanged();
                }
                BillScrollAdapter billScrollAdapter = billListFragment.scrollAdapter;
                ArrayList scrollItems = FluentCollections.on(billViewModels)
                        .map(new Errors(21))
                        .toList();
                LinkedList items = billScrollAdapter.items;
                items.clear();
                items.addAll(scrollItems);
                billScrollAdapter.notifyDataSetChanged();
                billScrollAdapter.scroller.refresh();
                if (billListFragment.binding.billSummaryView.getVisibility() == 0) {
                    BillSummaryView billSummaryView = billListFragment.binding.billSummaryView;
                    BillSummaryViewBinding billSummaryViewBinding = billSummaryView.binding;
                    LinkedHashMap totals = new LinkedHashMap();
                    List savedFilter = billSummaryView.settingStorage.getList(SettingKey.BILLS_SUMMARY_STATUS_PREPARATION_FILTER);
                    ArrayList selectedStatuses = savedFilter != null ? CollectionUtils.toMutableList(savedFilter) : null;
                    List availableStatuses = billSummaryView.settingStorage.statusFilter().enabled
                            ? billSummaryView.settingStorage.statusFilter().statuses
                            : ArrayHelpers.toList(OrderStatus.values());
                    if (selectedStatuses == null) {
                        selectedStatuses = new ArrayList();
                    }
                    if (selectedStatuses.isEmpty()) {
                        MutableListHelpers.addAll(selectedStatuses, OrderStatus.values());
                    }
                    ArrayList shownStatuses = new ArrayList();
                    for (Object status : selectedStatuses) {
                        if (availableStatuses.contains((OrderStatus) status)) {
                            shownStatuses.add(status);
                        }
                    }
                    if (shownStatuses.size() == availableStatuses.size()) {
                        billSummaryViewBinding.statusPreparationFilterContainer.setVisibility(4);
                    } else {
                        billSummaryViewBinding.statusPreparationFilterContainer.setVisibility(0);
                        billSummaryViewBinding.statusNewBg.setVisibility(shownStatuses.contains(OrderStatus.NEW) ? 0 : 8);
                        billSummaryViewBinding.statusInprogressBg.setVisibility(shownStatuses.contains(OrderStatus.IN_PROGRESS) ? 0 : 8);
                        billSummaryViewBinding.statusReadyBg.setVisibility(shownStatuses.contains(OrderStatus.READY) ? 0 : 8);
                        billSummaryViewBinding.statusPackedBg.setVisibility(shownStatuses.contains(OrderStatus.PACKED) ? 0 : 8);
                        billSummaryViewBinding.statusReceivedBg.setVisibility(!shownStatuses.contains(OrderStatus.RECEIVED) ? 8 : 0);
                    }
                    for (BillViewModel billViewModel : billViewModels) {
                        Iterable<?> billLines = billViewModel.billLines;
                        KotlinArrays.requireValue(billLines, "billLines");
                        ArrayList lineGroups = new ArrayList();
                        for (Object line : billLines) {
                            if (line instanceof BillLineGroup) {
                                lineGroups.add(line);
                            }
                        }
                        ArrayList matchingGroups = new ArrayList();
                        for (Object candidate : lineGroups) {
                            BillLineGroup billLineGroup = (BillLineGroup) candidate;
                            if (shownStatuses.contains(billLineGroup.station) && !billLineGroup.voided) {
                                matchingGroups.add(candidate);
                            }
                        }
                        for (BillLineGroup group : (ArrayList<BillLineGroup>) matchingGroups) {
                            String name = group.name;
                            Double previous = (Double) totals.get(name);
                            double sum = previous != null ? previous.doubleValue() : 0.0d;
                            Number amount = group.amount;
                            KotlinArrays.requireValue(amount, "amount");
                            double total = amount.doubleValue() + sum;
                            totals.put(name, Double.valueOf(total));
                            ArrayList subLines = group.subBillLinesViewModel;
                            KotlinArrays.requireValue(subLines, "subBillLinesViewModel");
                            Iterator it = ((ArrayList<BillLineViewModel>) subLines).iterator();
                            while (it.hasNext()) {
                                BillLineViewModel billLineViewModel = (BillLineViewModel) it.next();
                                String lineName = billLineViewModel.name;
                                Double previousLine = (Double) totals.get(lineName);
                                double lineSum = previousLine != null ? previousLine.doubleValue() : 0.0d;
                                Number lineAmount = billLineViewModel.amount;
                                KotlinArrays.requireValue(lineAmount, "amount");
                                double lineTotal = lineAmount.doubleValue() + lineSum;
                                totals.put(lineName, Double.valueOf(lineTotal));
                            }
                        }
                    }
                    TextView countLabel = billSummaryViewBinding.countLabel;
                    Iterator entryIterator = totals.entrySet().iterator();
                    double count = 0.0d;
                    while (entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        // amounts below one still count as a single item
                        count += ((Number) entry.getValue()).doubleValue() < 1.0d ? 1.0d : ((Number) entry.getValue()).doubleValue();
                    }
                    countLabel.setText(NumberFormatUtils.threeDecimalPlaces(count));
                    BillSummaryAdapter billSummaryAdapter = billSummaryView.adapter;
                    Set entries = totals.entrySet();
                    ArrayList summaryItems = new ArrayList(totals.size());
                    Iterator summaryIterator = entries.iterator();
                    while (summaryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) summaryIterator.next();
                        double entryAmount = ((Number) entry.getValue()).doubleValue();
                        String key = (String) entry.getKey();
                        KotlinArrays.requireParameter(key, "name");
                        BillSummaryItem billSummaryItem = new BillSummaryItem();
                        billSummaryItem.amount = entryAmount;
                        billSummaryItem.label = key;
                        summaryItems.add(billSummaryItem);
                    }
                    List sortedItems = CollectionUtils.sortedWith(summaryItems, new PriorityOrNameComparator(1));
                    billSummaryAdapter.getClass();
                    ArrayList adapterItems = billSummaryAdapter.items;
                    adapterItems.clear();
                    adapterItems.addAll(sortedItems);
                    billSummaryAdapter.notifyDataSetChanged();
                }
                ((BillListFragment) billPresenter.view).binding.progressView.setVisibility(8);
                return;
            default:
                ((OperationService) owner).handleError((Throwable) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object owner = this.target;
        switch (i) {
            case 22:
                P2PResponseTransformer p2PResponseTransformer = (P2PResponseTransformer) owner;
                Throwable error = (Throwable) obj;
                CrashReporter crashReporter = p2PResponseTransformer.client;
                error.printStackTrace();
                if (error instanceof BindException) {
                    BindException bindException = (BindException) error;
                    if (bindException.getMessage() != null && bindException.getMessage().contains("EADDRINUSE")) {
                        new P2PEaddrInUseException();
                    } else {
                        new ProviderException(bindException);
                    }
                    crashReporter.getClass();
                } else if (!(error instanceof NotConnectedToLanException)) {
                    crashReporter.getClass();
                }
                // retry after a five second delay
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Scheduler scheduler = p2PResponseTransformer.cache.scheduler();
                int bufferSize = Observable.size;
                NullChecks.requireNonNull(timeUnit, "unit is null");
                NullChecks.requireNonNull(scheduler, "scheduler is null");
                return new DelayedTask(Math.max(0L, 5L), scheduler);
            default:
                SyncContext syncContext = (SyncContext) owner;
                SyncIdentity syncIdentity = (SyncIdentity) obj;
                syncContext.getClass();
                String primaryName = syncIdentity.primaryName;
                String secondaryName = syncIdentity.secondaryName;
                return new ChainedTask(
                        new SafeWrapper(new SyncAction(syncContext, primaryName, secondaryName, 1)),
                        new TaskAdapter(syncContext, 6, syncIdentity));
        }
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        BitmapCaptureListener bitmapReceiver = (BitmapCaptureListener) ((PrinterDriverFactory) target).context.getApplicationContext();
        bitmapReceiver.onBitmapCaptured(bitmap);
    }

    @Override
    public void onSubscribe(ListenerSource.Listener listener) {
        OperationService.runOperation((ProviderOperation) target, listener);
    }

    @Override
    public Object compute() {
        return ((Loader) target).load();
    }

    @Override
    public Object transform(Object obj) {
        switch (kind) {
            case 12:
                ActivityLogService activityLogService = (ActivityLogService) target;
                String statusName = (String) obj;
                activityLogService.getClass();
                return ResourceStrings.getStringResourceByName("enums_statusPreparation_type_" + statusName, activityLogService.resources);
            default:
                EmployeeStorage employeeStorage = (EmployeeStorage) target;
                String employeeKey = (String) obj;
                return (Employee) Stream.on(employeeStorage.allEmployees).firstMatch(new NameMatcher(employeeKey, 2));
        }
    }

    @Override
    public void writeBytes(byte[] bytes) {
        ((FrameTransport) target).write(bytes);
    }

    @Override
    public void handle(TaskResult result) {
        CrashlyticsHolder crashlyticsHolder = (CrashlyticsHolder) target;
        crashlyticsHolder.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashlyticsHolder.component.set((NativeComponent) result.get());
    }

    @Override
    public Object get() {
        return InternalWebProviderUtils.internalWebProvider((ApiService) target);
    }

    @Override
    public Object create(Provider provider) {
        return target;
    }

    @Override
    public void consume(Object obj) {
        switch (kind) {
            case 2:
                ((PrinterController) target).applyConfig((DeviceConfig) obj);
                return;
            default:
                DeviceParameter deviceParameter = (DeviceParameter) obj;
                PrinterMapper.putEntry((HashMap) target, deviceParameter);
                return;
        }
    }

    @Override
    public List loadPage(ReportFilter filter) throws ConnectionException {
        return RemoteSyncProvider.fetchModifiers((ProviderDataService) target, filter);
    }

    @Override
    public Object construct() {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 10:
                Type type = (Type) obj;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (elementType instanceof Class) {
                    return EnumSet.noneOf((Class) elementType);
                }
                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            default:
                Constructor constructor = (Constructor) obj;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ConstructorNames.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ConstructorNames.describe(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    ConstructorNames.Logger logger = ConstructorNames.logger;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
        }
    }

    @Override
    public void subscribe(DiscoverySession.LocalLanDiscoveryMonitor monitor) throws InterruptedException {
        DiscoveryService discoveryService = (DiscoveryService) target;
        boolean keepListening = true;
        // each pass opens the discovery port, waits for one broadcast and closes it again
        while (!monitor.stopSignal.isDisposed() && keepListening) {
            try (DatagramSocket datagramSocket = new DatagramSocket(11005)) {
                datagramSocket.setBroadcast(true);
                datagramSocket.setSoTimeout(3000);
                byte[] buffer = new byte[1024];
                DatagramPacket datagramPacket = new DatagramPacket(buffer, 1024);
                try {
                    datagramSocket.receive(datagramPacket);
                    String payload = new String(datagramPacket.getData()).replace("\u0000", "");
                    DiscoveryMessage discoveryMessage = (DiscoveryMessage) discoveryService.parser.parse(DiscoveryMessage.class, payload);
                    if (discoveryMessage != null && !discoveryService.localId.equals(discoveryMessage.getSenderId())) {
                        String deviceKey = discoveryMessage.getDeviceKey();
                        if (discoveryService.deviceKey.equals(deviceKey) && discoveryMessage.getType().equals(MessageType.DISCOVER)) {
                            discoveryMessage.address = datagramPacket.getAddress().getHostAddress();
                            monitor.onNext(discoveryMessage);
                        }
                    }
                } catch (Exception e) {
                    if (!(e instanceof SocketTimeoutException)) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                if (e.getMessage().contains("EADDRINUSE")) {
                    discoveryService.stop();
                    Thread.sleep(5000L);
                    discoveryService.start();
                    keepListening = false;
                    continue;
                }
                e.printStackTrace();
                monitor.onError(e);
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        SyncDependencies syncDependencies = (SyncDependencies) target;
        SyncItem syncItem = (SyncItem) obj;
        syncDependencies.getClass();
        return syncItem.terminalCode.equals(syncDependencies.terminalCode);
    }

    @Override
    public void onBundle(Bundle bundle) {
        ((StateHolder) target).state.onBundle(bundle);
    }

    @Override
    public final boolean matches(Object obj) {
        switch (kind) {
            case 3:
                return SettingKey.belongsTo((SettingGroup) target, (SettingKey) obj);
            case 4:
                return DirectionFilterUseCase.matchesDirection((Direction) target, (KDSDirection) obj);
            case 9:
                UsbPrinterConnection usbPrinterConnection = (UsbPrinterConnection) target;
                UsbDevice usbDevice = (UsbDevice) obj;
                usbPrinterConnection.getClass();
                return usbDevice.getVendorId() == usbPrinterConnection.vendorId && usbDevice.getProductId() == usbPrinterConnection.productId;
            case 13:
                return AppServiceHub.matchesPresenter((AppServiceHub.Registration) target, (BasePresenter) obj);
            case 16:
                return BillStatusChangeService.matchesLine((BillLineGroup.LineSnapshot) target, (BillLine) obj);
            case 21:
                return UnrestrictedStatusChangeMode.notInList((List) target, (OrderStatus) obj);
            default:
                return BillBatchImporter.matchesDtoKey((Dated) target, (StatusPreparation) obj);
        }
    }
}
