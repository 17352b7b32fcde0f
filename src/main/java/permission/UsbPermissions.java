package permission;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import app.functional.ValueSupplier;

/**
 * Asks the user for access to a USB device and waits for the answer.
 */
public final class UsbPermissions {

    private static final String ACTION_USB_PERMISSION = "com.eldevex.kds.USB_PERMISSION";
    private static final long WAIT_TIME = 30000;

    /**
     * Returns at once when access is already granted. Otherwise requests it and waits up to 30 s;
     * without access the supplied exception is thrown.
     */
    public static void checkUsbDevicePermissionAndWaitForIt(Context context, UsbDevice device, ValueSupplier<? extends RuntimeException> exceptionSupplier) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager.hasPermission(device)) {
            return;
        }
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        long start = SystemClock.uptimeMillis();
        while (!usbManager.hasPermission(device)) {
            if (SystemClock.uptimeMillis() - start > WAIT_TIME) {
                throw exceptionSupplier.get();
            }
            SystemClock.sleep(100);
        }
    }
}
