package com.eldevex.printer.domain.exception;

/**
 * The device has no Bluetooth adapter.
 */
public class BluetoothNotFoundException extends PrinterDriverException {
    public BluetoothNotFoundException() {
        super((String) null);
    }
}
