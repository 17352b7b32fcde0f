package com.eldevex.common.exception;

/** The server reports this terminal as disabled. */
public class TerminalIsDisabledException extends Exception {
    public TerminalIsDisabledException() {
        super();
    }
}
