package com.eldevex.provider.p2p_v1.data.server;

import com.eldevex.provider.p2p_v1.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v1.data.basic.P2PResponse;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.Socket;

public final class RequestHandlerFactory implements Function<P2PRequest, CompletableSource> {

    public final P2PServer server;

    public final Socket socket;

    public RequestHandlerFactory(P2PServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    public void sendResponse(P2PResponse p2pResponse) throws IOException {
        this.server.writeResponse(p2pResponse, this.socket);
    }

    @Override
    public CompletableSource apply(P2PRequest p2PRequest) {
        return Completable.fromAction(new RequestTask(this.server, p2PRequest, this.socket)).onErrorComplete();
    }
}
