/*
 * Has a message that is the empty string, because getMessage is final and returns a final field
 * set to "".
 */
package com.eldevex.peripherals.domain.exception;

import com.eldevex.common.exception.EldeVexException;

public class HardKeyboardException extends EldeVexException {

    public final String message = "";

    @Override
    public final String getMessage() {
        return message;
    }
}
