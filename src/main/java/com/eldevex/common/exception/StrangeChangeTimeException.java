package com.eldevex.common.exception;

/** Reported when the device clock jumps by more than the allowed span. */
public class StrangeChangeTimeException extends Exception {
    public StrangeChangeTimeException(String message) {
        super(message);
    }
}
