package com.eldevex.printer.domain.exception;

/**
 * Bluetooth is switched off.
 */
public class BluetoothDisabledException extends PrinterDriverException {
    public BluetoothDisabledException() {
        super((String) null);
    }
}
