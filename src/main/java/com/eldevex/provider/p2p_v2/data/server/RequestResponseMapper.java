/*
 * Connects P2PServer's per-socket chain to RequestHandler. apply wraps a parsed request in a
 * Completable that runs the handler and completes even when the handler throws. send writes a
 * reply on the same socket through P2PServer.writeResponse.
 */
package com.eldevex.provider.p2p_v2.data.server;

import com.eldevex.provider.p2p_v2.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v2.data.basic.P2PResponse;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.Socket;

public final class RequestResponseMapper implements Function {
    public final P2PServer writer;
    public final Socket socket;

    public RequestResponseMapper(final P2PServer writer, final Socket socket) {
        this.writer = writer;
        this.socket = socket;
    }

    public void send(final P2PResponse response) throws IOException {
        writer.writeResponse(response, socket);
    }

    @Override
    public Object apply(Object o) {
        P2PRequest request = (P2PRequest) o;
        RequestHandler handler = new RequestHandler(this.writer, request, socket);
        Completable task = Completable.fromAction(handler);
        return task.onErrorComplete();
    }
}
