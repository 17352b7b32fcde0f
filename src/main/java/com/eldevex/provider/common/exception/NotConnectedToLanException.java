package com.eldevex.provider.common.exception;

/**
 * The terminal has no LAN connection (no network, or only a mobile one), so peers can't be
 * reached.
 */
public class NotConnectedToLanException extends ConnectionException {

    public NotConnectedToLanException() {
        super();
    }
}
