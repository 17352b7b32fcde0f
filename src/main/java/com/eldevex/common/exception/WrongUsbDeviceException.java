package com.eldevex.common.exception;

/** The USB device found is not the one configured. */
public class WrongUsbDeviceException extends EldeVexRuntimeException {
    public WrongUsbDeviceException() {
        super();
    }
}
