/*
 * Runs one of eight jobs chosen by an integer code, casting the payload to the type that job
 * expects, so a code paired with the wrong payload type throws ClassCastException. Codes 0 to 6 do
 * short side-sheet, dropdown, USB, menu, device-queue, BoxStore and pending-action work. Any other
 * code reads an installation entry under a shared lock, then registers or refreshes it outside the
 * lock. It persists the result, reports the change to the PrinterTimer, and completes or fails
 * that timer.
 */
package app.sidesheet;

import actions.PendingAction;

import android.hardware.usb.UsbDeviceConnection;

import androidx.activity.ComponentActivity;

import core.AppInstance;

import app.printing.device.DevicePresenter;

import entity.DirectionEntityInfo;

import drag.DragHelper;

import dropdown.DropdownIconController;

import entries.EntryRecord;
import entries.InstallationEntry;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.installations.FirebaseInstallationsException;

import io.objectbox.BoxStore;

import java.io.IOException;

import timer.PrinterTimer;

import app.usb.TimeoutUsbSerialPort;

// Runs one of several deferred jobs; kind selects the job and data is its target.
public final class BackgroundTask implements Runnable {
    /**
     * Any value outside 0 to 6 falls through to the installation job.
     */
    public final int kind;
    public final Object data;

    public BackgroundTask(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.google.android.material.sidesheet.SideSheetBehavior.c_2
                    callback =
                        (com.google.android.material.sidesheet.SideSheetBehavior.c_2)
                            data;
                // Clears b first, then calls a with the stored a while the drag helper still
                // reports settling; otherwise it calls s with it, but only when h equals 2, and a
                // null helper goes straight to that h check.
                callback.b = false;
                SideSheetBehavior sideSheetBehavior = callback.this$0;
                DragHelper helper = sideSheetBehavior.i;
                if (helper != null && helper.continueSettling()) {
                    callback.a(callback.a);
                } else {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(callback.a);
                    }
                }
                return;
            case 1:
                final DropdownIconController controller = (DropdownIconController) data;
                // Visibility is read once and used both to refresh the end icon and to set the
                // cached flag, so the two cannot disagree.
                final boolean showingDropdown = controller.autoCompleteView.isPopupShowing();
                controller.updateEndIcon(showingDropdown);
                controller.dropdownPopupShowing = showingDropdown;
                return;
            case 2:
                TimeoutUsbSerialPort port = (TimeoutUsbSerialPort)data;
                // The flag is raised on every run, even when no connection is open.
                port.timedOut = true;
                UsbDeviceConnection currentConnection = port.connection;
                if (currentConnection != null) {
                    // The interface is released before the connection closes; clearing connection
                    // afterward makes a second run skip this teardown.
                    currentConnection.releaseInterface(port.dataInterface);
                    currentConnection.close();
                    port.connected = false;
                    port.connection = null;
                }
                return;
            case 3:
                ((ComponentActivity)data).invalidateOptionsMenu();
                return;
            case 4:
                DevicePresenter.refreshDeviceQueue((DevicePresenter)data);
                return;
            case 5:
                BoxStore.F((String)data, true);
                // L is cleared only after F returns normally.
                BoxStore.L = null;
                return;
            case 6:
                ((PendingAction)data).execute();
                return;
            default:
                PrinterTimer printerTimer = (PrinterTimer) data;
                InstallationEntry entry;
                // Only ensureNotDeleted and the read of the stored entry happen under
                // PrinterTimer.lock; register or refresh below runs after the lock is released.
                synchronized (PrinterTimer.lock) {
                    AppInstance app = printerTimer.app;
                    app.ensureNotDeleted();
                    DirectionEntityInfo direction = DirectionEntityInfo.acquire(app.context);
                    try {
                        entry = printerTimer.entryStore.readEntry();
                    } finally {
                        // Runs even if readEntry throws; acquire can yield null, in which case
                        // there is nothing to release.
                        if (direction != null) {
                            direction.release();
                        }
                    }
                }
                InstallationEntry startEntityInfo;
                try {
                    // An entry whose registration failed or never happened goes through register;
                    // any other status is refreshed only if the validator asks, and otherwise the
                    // task ends with no persist, notification or completion.
                    if (entry.getStatus() == EntryRecord.Status.REGISTER_ERROR
                            || entry.getStatus() == EntryRecord.Status.UNREGISTERED) {
                        startEntityInfo = printerTimer.register(entry);
                    } else {
                        if (!printerTimer.validator.needsRefresh(entry)) {
                            return;
                        }
                        startEntityInfo = printerTimer.refresh(entry);
                    }
                } catch (FirebaseInstallationsException exception) {
                    // Failing here returns before anything is persisted.
                    printerTimer.fail(exception);
                    return;
                }
                // Persisted before onEntryChanged receives both the old and the new entry.
                printerTimer.persist(startEntityInfo);
                printerTimer.onEntryChanged(entry,startEntityInfo);
                if (startEntityInfo.getStatus() == EntryRecord.Status.REGISTERED) {
                    printerTimer.onRegistered(startEntityInfo.installationId);
                }
                // REGISTER_ERROR fails with a bare exception, NOT_GENERATED or ATTEMPT_MIGRATION
                // fails with an IOException asking for a retry, and any other status, REGISTERED
                // included, completes.
                if (startEntityInfo.getStatus() == EntryRecord.Status.REGISTER_ERROR) {
                    printerTimer.fail(new FirebaseInstallationsException());
                    return;
                } else if (startEntityInfo.status == EntryRecord.Status.NOT_GENERATED
                        || startEntityInfo.status == EntryRecord.Status.ATTEMPT_MIGRATION) {
                    printerTimer.fail(
                            new IOException(
                                    "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    printerTimer.complete(startEntityInfo);
                }
                return;
        }
    }
}
