package com.eldevex.common.exception;

/** No IP address was found for the device's MAC address. */
public class CantFindIpAddressByMacException extends EldeVexRuntimeException {
    public CantFindIpAddressByMacException() {
        super();
    }
}
