/*
 * Presenter for the device search screen: it turns device-discovery events into list updates and
 * runs save, delete and test-print use cases whose callbacks report back to the screen.
 * onShowFragment subscribes to the device service's event stream on the main thread and sends each
 * command to handleDeviceEvent. That method shows the visible devices, removes one device from the
 * adapter, or schedules a restart of the search. The view can be null when an event arrives, so
 * each branch checks it before use.
 */
package app.printing.device;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.kds.sync2.ErrorMessageProvider;
import app.kds.sync2.PrinterController;
import app.kds.ui.BasePresenter;
import app.kotlin.KotlinArrays;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.usecase.PrintBillLinesUseCase;
import app.usecase.PrinterCheckUseCase;
import app.usecase.PrinterSaveUseCase;
import app.usecase.SavePrinterUseCase;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.service.DeviceService;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.DeviceConfig;
import com.eldevex.kds.domain.model.device.DeviceCategory;
import com.eldevex.kds.domain.model.device.Printer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DevicePresenter extends BasePresenter<DeviceSearchScreen> {

    public final SavePrinterUseCase printerStore;
    public final PrinterSaveUseCase deviceStore;
    public final PrintBillLinesUseCase orderPrinter;
    public final PrinterCheckUseCase printService;
    public final DeviceService deviceService;
    /**
     * Holds the current event subscription; within this class only onShowFragment sets it, and it
     * is null before that first call.
     */
    public Disposable disposable;
    /**
     * A one-element immutable list, so adding a device type to it throws
     * UnsupportedOperationException.
     */
    public final List<DeviceCategory> supportedDeviceTypes;

    public DevicePresenter(AppServiceHub hub, ErrorMessageProvider errorMessageProvider, SavePrinterUseCase savePrinterUseCase, PrinterSaveUseCase printerSaveUseCase, PrintBillLinesUseCase printBillLinesUseCase, PrinterCheckUseCase printerCheckUseCase, DeviceService deviceService) {
        super(hub, errorMessageProvider);
        this.printerStore = savePrinterUseCase;
        this.deviceStore = printerSaveUseCase;
        this.orderPrinter = printBillLinesUseCase;
        this.printService = printerCheckUseCase;
        this.deviceService = deviceService;
        this.supportedDeviceTypes = Collections.singletonList(DeviceCategory.EPSON);
    }

    // Applies a device search event to the view; errors are only printed.
    public static Unit handleDeviceEvent(DevicePresenter devicePresenter, PrinterController.PrinterCommand printerCommand) {
        // Catching here keeps an exception out of the Rx consumer, where it would otherwise end
        // the subscription; Unit.INSTANCE is returned in both cases.
        try {
            if (printerCommand instanceof PrinterController.PrinterCommand.PrintBatch) {
                DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) devicePresenter.view;
                if (deviceSearchScreen != null) {
                    DeviceItem.Companion companion = DeviceItem.Companion;
                    List<DeviceConfig> list = ((PrinterController.PrinterCommand.PrintBatch) printerCommand).configs;
                    // A batch with null configs is treated as an empty list, so the screen is
                    // shown zero devices instead of failing.
                    if (list == null) {
                        list = Collections.emptyList();
                    }
                    companion.getClass();
                    ArrayList wrap = DeviceItem.Companion.wrap(list);
                    Collection arrayList = new ArrayList();
                    // Keeps only pairs whose DeviceItem is not hidden; for example, three wrapped
                    // configs with one hidden give showDevices a two-entry list.
                    Iterator it = wrap.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (!((DeviceItem) ((Pair) next).getFirst()).hidden) {
                            arrayList.add(next);
                        }
                    }
                    deviceSearchScreen.showDevices(arrayList);
                }
            } else if (printerCommand instanceof PrinterController.PrinterCommand.PrintNone) {
                DeviceSearchScreen deviceSearchScreen2 = (DeviceSearchScreen) devicePresenter.view;
                if (deviceSearchScreen2 != null) {
                    View root = deviceSearchScreen2.getBinding().getRoot();
                    if (root != null) {
                        // Defers the search restart by 100 ms on the root view's message queue;
                        // without a root view nothing is scheduled.
                        root.postDelayed(() -> refreshDeviceQueue(devicePresenter), 100);
                    }
                }
            } else if (printerCommand instanceof PrinterController.PrinterCommand.PrintSingle) {
                DeviceSearchScreen deviceSearchScreen3 = (DeviceSearchScreen) devicePresenter.view;
                if (deviceSearchScreen3 != null) {
                    DeviceItem.Companion companion2 = DeviceItem.Companion;
                    List singletonList = Collections.singletonList(((PrinterController.PrinterCommand.PrintSingle) printerCommand).device);
                    companion2.getClass();
                    // Wraps the single device the same way as a batch and takes the first pair;
                    // remove then finds it in the adapter's list by equals.
                    Pair deviceItem = (Pair) CollectionsKt.first(DeviceItem.Companion.wrap(singletonList));
                    KotlinArrays.checkParameter(deviceItem, "device");
                    DeviceListAdapter deviceListAdapter = deviceSearchScreen3.adapter;
                    deviceListAdapter.getClass();
                    deviceListAdapter.getDevices().remove(deviceItem);
                    // notifyDataSetChanged redraws the whole list after the removal.
                    deviceListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * If a search is running, this clears the running flag and drops already checked addresses
     * from the discovered set; in every case it then submits a restart of the search to the
     * service's task executor.
     */
    public static void refreshDeviceQueue(DevicePresenter presenter) {
        DeviceService deviceService = presenter.deviceService;
        if (deviceService.running) {
            deviceService.running = false;
            deviceService.discoveredAddresses.removeAll(deviceService.checkedAddresses);
        }
        deviceService.taskService.execute(() -> deviceService.restartSearchingDevices(true));
    }

    public final void onShowFragment() {
        Disposable subscription = this.disposable;
        // Disposing the earlier subscription first keeps repeated calls from delivering each event
        // twice.
        if (subscription != null) {
            subscription.dispose();
        }
        Observable<PrinterController.PrinterCommand> observePassThrough = this.deviceService.events.observe();
        // Events are delivered through a Handler on the main looper, so handleDeviceEvent can
        // safely change views.
        Scheduler scheduler = Schedulers.from(new Handler(Looper.getMainLooper())::post);
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Disposable newSubscription = observePassThrough.observeOn(scheduler).subscribe(command -> handleDeviceEvent(this, command));
        this.disposable = newSubscription;
    }

    /** Stores the printer as edited on the screen. */
    public final void savePrinter(Printer printer) {
        // Runs with executeUseCaseOnce; PrinterSaveCallback shows progress and then passes the
        // saved printer to onPrinterSaved on the screen.
        executeUseCaseOnce(this.printerStore, new SavePrinterUseCase.PrinterParams.SavePrinterParams(printer), new PrinterSaveCallback(this));
    }

    /** Prints the lines of the bill on the printer. */
    public final void printOrder(Printer printer, Bill bill) {
        // The bill lines are copied into a new list, so the request does not share the bill's own
        // collection; PrintOrderCallback reports the outcome.
        executeUseCase(this.orderPrinter, new PrintBillLinesUseCase.PrintRequest(printer, bill, new ArrayList<>(bill.getBillLines())), new PrintOrderCallback(this));
    }

    /** Marks the printer deleted and stores it. */
    public final void deletePrinter(Printer printer) {
        // The printer goes to deviceStore with PrinterDeleteCallback, which calls onDeleted on the
        // screen after success.
        executeUseCaseOnce(this.deviceStore, printer, new PrinterDeleteCallback(this));
    }
}
