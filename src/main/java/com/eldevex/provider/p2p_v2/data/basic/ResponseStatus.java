package com.eldevex.provider.p2p_v2.data.basic;

/** Outcome of a P2P request. */
public enum ResponseStatus {
    OK,
    ERROR
}
