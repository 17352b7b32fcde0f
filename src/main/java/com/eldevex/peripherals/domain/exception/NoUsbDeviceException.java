package com.eldevex.peripherals.domain.exception;

import com.eldevex.common.exception.EldeVexRuntimeException;

/**
 * No attached USB device matches, or the device could not be opened.
 */
public class NoUsbDeviceException extends EldeVexRuntimeException {
}
