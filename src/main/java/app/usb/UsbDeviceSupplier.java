/*
 * Defers building a value for one USB device until get() is called. Kind 0 yields a new
 * NoUsbDevicePermissionException through UsbAcmDriver, and any other kind yields what
 * SerialDriverFactory.create returns for the device; UsbAcmDriver.open() uses kind 0.
 */
package app.usb;

import app.functional.ValueSupplier;

import android.hardware.usb.UsbDevice;

import com.eldevex.peripherals.data.communication.usb.serial.SerialDriverFactory;

public final class UsbDeviceSupplier implements ValueSupplier {
    public final int kind;
	public final UsbDevice device;

    public UsbDeviceSupplier(UsbDevice device, int kind) {
        this.kind = kind;
		this.device = device;
	}

	@Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
				return UsbAcmDriver.newPermissionException(this.device);
            }
            default: {
				return SerialDriverFactory.create(this.device);
            }
        }
	}
}
