package com.eldevex.kds.app.service;

import static org.junit.Assert.assertEquals;
import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.kds.sync2.PrinterController;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.domain.model.device.DeviceCategory;
import com.eldevex.kds.domain.model.device.DeviceInterface;
import com.eldevex.kds.domain.model.device.Printer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kds.di.DaggerAppComponent;
import server.KdsStubServer;

/**
 * A USB printer plugged into the terminal while the app runs: the system's attach broadcast
 * reaches the device service, which saves the printer; the detach broadcast is seen as well.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbPrinterTest {

    private KdsStubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aUsbPrinterAttachedIsSavedAndItsDetachIsSeen() throws Exception {
        home();
        GoPOSKDSApplication app = GoPOSKDSApplication.get();
        DaggerAppComponent.AppComponentImpl component = app.getComponent();
        DeviceService devices = (DeviceService) component.deviceServiceProvider.get();
        List<PrinterController.PrinterCommand> seen = new CopyOnWriteArrayList<>();
        devices.events.observe().subscribe(seen::add);

        // A Torveren (ESC/POS) printer: vendor 5156, product 4110.
        UsbDevice printer = new UsbDevice.Builder("/dev/bus/usb/001/002", 5156, 4110, 7, 1, 2, "Torveren", "TP-80",
                "1.0", new UsbConfiguration[0], "A1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "A1";
                    }
                });
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(printer, true);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));

        await(() -> component.printerDaoProvider.get().list().stream().anyMatch(p -> p.getEffectiveDeviceInterface() == DeviceInterface.USB));
        Printer saved = component.printerDaoProvider.get().list().stream()
                .filter(p -> p.getEffectiveDeviceInterface() == DeviceInterface.USB).findFirst().get();
        assertEquals(DeviceCategory.TORVEREN, saved.getDriver());
        await(() -> seen.stream().anyMatch(c -> c instanceof PrinterController.PrinterCommand.PrintBatch
                && ((PrinterController.PrinterCommand.PrintBatch) c).configs.get(0).kind != null));

        shadowOf(usb).removeUsbDevice(printer);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));
        await(() -> seen.stream().anyMatch(c -> c instanceof PrinterController.PrinterCommand.PrintSingle
                && saved.getLabel().equals(((PrinterController.PrinterCommand.PrintSingle) c).device.uniqueId)));
    }
}
