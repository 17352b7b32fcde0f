/*
 * Bundles the request handler and Gson instance that RequestHandler reads when serving peer
 * requests.
 */
package com.eldevex.provider.p2p_v2.data.server;

import com.google.gson.Gson;

public final class ServerDependencies {

    public final p2p.RequestHandler handler;
    public final Gson gson;

    public ServerDependencies(p2p.RequestHandler requestHandler, Gson gson) {
        this.handler = requestHandler;
        this.gson = gson;
    }

}
