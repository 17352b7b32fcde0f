package com.eldevex.provider.p2p_v2.domain.exception;

/**
 * The master terminal refused to hand over an order because it is being edited there (P2P status
 * code 7115).
 */
public class P2PTakeoverTerminalEditOrderException extends Exception {

    public P2PTakeoverTerminalEditOrderException() {
        super("Order is being edited on the master terminal");
    }
}
