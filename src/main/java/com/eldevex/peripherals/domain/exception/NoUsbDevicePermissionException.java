/*
 * Unchecked exception that exposes the UsbDevice given to its constructor through the public
 * device field, typed as Object.
 */
package com.eldevex.peripherals.domain.exception;

import android.hardware.usb.UsbDevice;

import com.eldevex.common.exception.EldeVexRuntimeException;

public class NoUsbDevicePermissionException extends EldeVexRuntimeException {

    public final Object device;

    public NoUsbDevicePermissionException(UsbDevice device) {
        this.device = device;
    }
}
