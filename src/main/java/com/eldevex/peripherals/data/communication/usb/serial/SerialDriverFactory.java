package com.eldevex.peripherals.data.communication.usb.serial;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.usb.HidDriver;
import app.usb.UsbAcmDriver;
import app.usb.UsbSerialPort;

import com.eldevex.peripherals.domain.exception.NoUsbDevicePermissionException;

/**
 * Finds an attached USB device and picks the serial channel that fits its interfaces: the
 * printer class, CDC ACM (communications and data classes) or HID.
 */
public final class SerialDriverFactory {

	/**
	 * Returns null when no attached device has the given vendor and product id.
	 */
	public static SerialChannel acquire(Context context, UsbManager usbManager, int vendorId, int productId) {
		if (usbManager == null) {
			return null;
		}
		for (UsbDevice device : usbManager.getDeviceList().values()) {
			if (device.getVendorId() == vendorId && device.getProductId() == productId) {
				return open(context, usbManager, device);
			}
		}
		return null;
	}

	private static SerialChannel open(Context context, UsbManager usbManager, UsbDevice device) {
		for (int i = 0; i < device.getInterfaceCount(); i++) {
			int interfaceClass = device.getInterface(i).getInterfaceClass();
			if (interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
				return new UsbSerialPort(context, device, usbManager);
			}
			if (interfaceClass == UsbConstants.USB_CLASS_COMM || interfaceClass == UsbConstants.USB_CLASS_CDC_DATA) {
				return new UsbAcmDriver(context, device, usbManager);
			}
			if (interfaceClass == UsbConstants.USB_CLASS_HID) {
				return new HidDriver(device, usbManager);
			}
		}
		return new UsbSerialPort(context, device, usbManager);
	}

	/**
	 * The error reported when the user does not allow access to the device.
	 */
	public static NoUsbDevicePermissionException create(UsbDevice device) {
		return new NoUsbDevicePermissionException(device);
	}
}
