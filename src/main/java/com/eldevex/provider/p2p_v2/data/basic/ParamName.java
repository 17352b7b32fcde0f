package com.eldevex.provider.p2p_v2.data.basic;

/** Names of the parameters of a P2P request. */
public enum ParamName {
    BILL_UNIQUE_ID,
    DATE_FROM,
    ORDER,
    STATUS_PREPARATIONS,
    UNIQUE_IDS
}
