/*
 * Checked GoPOSKDSException whose only constructor requires a cause throwable to wrap.
 */
package com.eldevex.kds.domain.exception;

public class SupportTerminalInstallFailedException extends GoPOSKDSException {

    public SupportTerminalInstallFailedException(Throwable t) {
        super(t);
    }

}
