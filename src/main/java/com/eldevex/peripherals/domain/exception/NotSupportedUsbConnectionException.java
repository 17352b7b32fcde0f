package com.eldevex.peripherals.domain.exception;

import com.eldevex.common.exception.EldeVexRuntimeException;

/**
 * The USB device offers no interface or endpoint this connection can use.
 */
public class NotSupportedUsbConnectionException extends EldeVexRuntimeException {
}
