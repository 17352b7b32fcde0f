package com.eldevex.common.exception;

/** The order is being edited on another terminal. */
public class OrderIsEditingException extends Exception {
    public OrderIsEditingException() {
        super();
    }
}
