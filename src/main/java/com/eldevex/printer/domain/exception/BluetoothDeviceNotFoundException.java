package com.eldevex.printer.domain.exception;

/**
 * No bonded Bluetooth device has the configured name.
 */
public class BluetoothDeviceNotFoundException extends PrinterDriverException {
    public BluetoothDeviceNotFoundException() {
        super((String) null);
    }
}
