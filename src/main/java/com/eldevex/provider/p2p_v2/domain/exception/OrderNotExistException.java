package com.eldevex.provider.p2p_v2.domain.exception;

/**
 * The requested order does not exist on the master terminal (P2P status code 7116).
 */
public class OrderNotExistException extends Exception {

    public OrderNotExistException() {
        super("Order does not exist");
    }
}
