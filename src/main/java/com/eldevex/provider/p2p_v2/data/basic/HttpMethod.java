package com.eldevex.provider.p2p_v2.data.basic;

/** Type of a P2P request: GET reads data from the master, POST sends data to it. */
public enum HttpMethod {
    GET,
    POST
}
