package app.printing.device;

import android.view.View;

import app.collections.CollectionUtils;
import app.collections.DefaultPageSize;
import app.collections.ListHelper;
import app.core.ActionCallback;
import app.events.EventSubject;
import app.kds.sync2.ErrorMessageProvider;
import app.kds.sync2.PrinterController;
import app.kds.ui.BasePresenter;
import app.kotlin.KotlinArrays;
import app.kotlin.core.DeviceEntry;
import app.kotlin.core.Unit;
import app.rx.Observable;
import app.rx.disposables.Disposables;
import app.rx.observers.Subscription;
import app.rx.operators.ObservablePassThrough;
import app.rx.schedulers.Scheduler;
import app.rx.schedulers.Schedulers;
import app.sidesheet.BackgroundTask;
import app.ui.listeners.FilterSettingsLambda;
import app.usecase.PrintBillLinesUseCase;
import app.usecase.PrinterCheckUseCase;
import app.usecase.PrinterSaveUseCase;
import app.usecase.SavePrinterUseCase;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.service.DeviceService;
import com.eldevex.kds.domain.model.DeviceConfig;
import com.eldevex.kds.domain.model.device.DeviceCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for the device search screen. It forwards device-service events to the view and holds
 * the use cases for saving, checking and printing. EPSON is the only supported device type listed.
 */
public final class DevicePresenter extends BasePresenter<DeviceSearchScreen> {

    public final SavePrinterUseCase printerStore;
    public final PrinterSaveUseCase deviceStore;
    public final PrintBillLinesUseCase orderPrinter;
    public final PrinterCheckUseCase printService;
    public final DeviceService deviceService;
    /**
     * Holds the current event subscription, so a repeated onShowFragment can dispose the previous
     * one before subscribing again.
     */
    public Subscription disposable;
    public final List<DeviceCategory> supportedDeviceTypes;

    public DevicePresenter(AppServiceHub hub, ErrorMessageProvider errorMessageProvider, SavePrinterUseCase savePrinterUseCase, PrinterSaveUseCase printerSaveUseCase, PrintBillLinesUseCase printBillLinesUseCase, PrinterCheckUseCase printerCheckUseCase, DeviceService deviceService) {
        super(hub, errorMessageProvider);
        this.printerStore = savePrinterUseCase;
        this.deviceStore = printerSaveUseCase;
        this.orderPrinter = printBillLinesUseCase;
        this.printService = printerCheckUseCase;
        this.deviceService = deviceService;
        this.supportedDeviceTypes = ListHelper.singletonList(DeviceCategory.EPSON);
    }

    /**
     * Passes obj unchanged to the lambda's invoke.
     */
    public static void acceptResult(FilterSettingsLambda filterSettingsLambda, Object obj) {
        filterSettingsLambda.invoke(obj);
    }

    // Applies a device search event to the view; errors are only printed.
    public static Unit handleDeviceEvent(DevicePresenter devicePresenter, PrinterController.PrinterCommand printerCommand) {
        // Exceptions never leave this method; they are printed, and the caller always receives
        // Unit.
        try {
            if (printerCommand instanceof PrinterController.PrinterCommand.PrintBatch) {
                DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) devicePresenter.view;
                if (deviceSearchScreen != null) {
                    DeviceItem.Companion companion = DeviceItem.Companion;
                    List<DeviceConfig> list = ((PrinterController.PrinterCommand.PrintBatch) printerCommand).configs;
                    // A null config list is replaced with the empty list, so the screen then shows
                    // no devices.
                    if (list == null) {
                        list = DefaultPageSize.EMPTY_LIST;
                    }
                    companion.getClass();
                    ArrayList wrap = DeviceItem.Companion.wrap(list);
                    // Only entries whose wrapped DeviceItem is not hidden are kept. For example,
                    // three configs with one hidden show two devices.
                    Collection arrayList = new ArrayList();
                    Iterator it = wrap.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (!((DeviceItem) ((DeviceEntry) next).item).hidden) {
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
                        // The follow-up task is posted 100 ms later on the root view, and only
                        // when both the view and its root exist.
                        root.postDelayed(new BackgroundTask(4, devicePresenter), 100);
                    }
                }
            } else if (printerCommand instanceof PrinterController.PrinterCommand.PrintSingle) {
                DeviceSearchScreen deviceSearchScreen3 = (DeviceSearchScreen) devicePresenter.view;
                if (deviceSearchScreen3 != null) {
                    DeviceItem.Companion companion2 = DeviceItem.Companion;
                    // The single device is wrapped the same way as batch entries before remove is
                    // called on the adapter's list. If no equal entry is there, nothing is
                    // removed.
                    List singletonList = ListHelper.singletonList(((PrinterController.PrinterCommand.PrintSingle) printerCommand).device);
                    companion2.getClass();
                    DeviceEntry deviceItem = (DeviceEntry) CollectionUtils.first(DeviceItem.Companion.wrap(singletonList));
                    KotlinArrays.checkParameter(deviceItem, "device");
                    DeviceListAdapter deviceListAdapter = deviceSearchScreen3.adapter;
                    deviceListAdapter.getClass();
                    deviceListAdapter.devices.remove(deviceItem);
                    // The whole list is redrawn after each removal.
                    deviceListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * A running search is first marked stopped, and addresses already checked are dropped from the
     * discovered set. A restart is then queued on the task service whether or not a search was
     * running.
     */
    public static void refreshDeviceQueue(DevicePresenter presenter) {
        DeviceService deviceService = presenter.deviceService;
        if (deviceService.running) {
            deviceService.running = false;
            deviceService.discoveredAddresses.removeAll(deviceService.checkedAddresses);
        }
        deviceService.taskService.execute(() -> DeviceService.restartSearch(deviceService, true));
    }

    @Override
    public final void onShowFragment() {
        super.onShowFragment();
        // Disposing the old subscription first keeps repeated shows from stacking handlers, each
        // of which would update the view.
        Subscription subscription = this.disposable;
        if (subscription != null) {
            Disposables.dispose(subscription);
        }
        EventSubject eventSubject = this.deviceService.events;
        eventSubject.getClass();
        Observable observePassThrough = new ObservablePassThrough(eventSubject);
        Scheduler scheduler = Schedulers.mainThread;
        // Fails before any subscription is created if the main-thread scheduler is missing.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Subscription newSubscription = new Subscription(new ActionCallback(6, new FilterSettingsLambda(3, this)));
        // Events are observed on the main thread because the handler updates views directly.
        observePassThrough.observeOn(scheduler).subscribe(newSubscription);
        this.disposable = newSubscription;
    }

}
