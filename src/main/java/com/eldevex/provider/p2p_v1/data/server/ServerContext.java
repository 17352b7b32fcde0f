package com.eldevex.provider.p2p_v1.data.server;

import com.google.gson.Gson;

import p2p.P2PRepository;

public final class ServerContext {

    public final P2PRepository repository;

    public final DriverListener serializer;

    public final Gson gson;

    public ServerContext(P2PRepository repository, Gson gson) {
        this.serializer = new DriverListener(gson);
        this.repository = repository;
        this.gson = gson;
    }
}
