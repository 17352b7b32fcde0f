package com.eldevex.common.exception;

/** A Bluetooth discovery is still running. */
public class DiscoveryInProgressException extends EldeVexRuntimeException {
    public DiscoveryInProgressException() {
        super();
    }

    public DiscoveryInProgressException(String message) {
        super(message);
    }
}
