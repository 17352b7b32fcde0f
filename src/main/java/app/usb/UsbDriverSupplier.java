/*
 * Defers building a permission exception for one USB device until get() is called. Kind 0
 * delegates to PermissionExceptions and any other kind to SerialPermissionExceptions, and each
 * call delegates again rather than reusing a result.
 */
package app.usb;

import app.functional.ValueSupplier;

import android.hardware.usb.UsbDevice;

public final class UsbDriverSupplier implements ValueSupplier {
    public final int kind;
	public final UsbDevice serialDevice;

    public UsbDriverSupplier(UsbDevice usbDevice, int kind) {
        this.kind = kind;
		this.serialDevice = usbDevice;
	}

	@Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
				return PermissionExceptions.newPermissionException(this.serialDevice);
            }
            default: {
				return SerialPermissionExceptions.newPermissionException(this.serialDevice);
            }
        }
	}
}
