package com.eldevex.provider.p2p_v1.data.server;

import com.eldevex.kds.domain.model.FunctionDispatcher;
import com.eldevex.provider.p2p_v1.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v1.data.basic.P2PResponse;

import functions.ThrowingFunction;

import tasks.ActionTask;
import tasks.ErrorSuppressingTask;

import java.io.IOException;
import java.net.Socket;

public final class RequestHandlerFactory implements ThrowingFunction<P2PRequest, ErrorSuppressingTask> {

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
    public ErrorSuppressingTask apply(P2PRequest p2PRequest) {
        return new ErrorSuppressingTask(new ActionTask(new RequestTask(this.server, p2PRequest, this.socket)), new FunctionDispatcher(6));
    }
}
