package com.eldevex.provider.p2p_v1.data.server;

import com.eldevex.provider.p2p_v1.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.basic.ResponseStatus;

import com.google.gson.Gson;

/**
 * The V1 P2P server's answers: the Gson its contents are written with, and the answer to a failed
 * request.
 */
public final class DriverListener {

    public final Gson gson;

    public DriverListener(Gson gson) {
        this.gson = gson;
    }

    /** An ERROR answer carrying the error's message. */
    public static P2PResponse errorResponse(Throwable error) {
        P2PResponse response = new P2PResponse();
        response.status = ResponseStatus.ERROR;
        response.content = error.getMessage();
        return response;
    }
}
