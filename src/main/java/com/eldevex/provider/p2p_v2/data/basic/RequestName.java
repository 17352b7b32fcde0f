package com.eldevex.provider.p2p_v2.data.basic;

/** What a P2P request is about. */
public enum RequestName {
    DISCOVER,
    ORDER,
    STATUS_PREPARATION,
    TRANSFER_ORDER,
    TAKEOVER_ORDER,
    DATA_CHANGED
}
