/*
 * Exposes the TerminalSyncStore as the RequestHandler binding by returning the very object the
 * store provider supplies, with no wrapper or copy. get() resolves the store on each call and
 * passes it through the static method.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import p2p.RequestHandler;
import app.terminal.sync.TerminalSyncStore;

public final class RequestHandlerFactory implements Factory {
    public final ServiceModule module;
    public final Provider<TerminalSyncStore> requestHandlerProvider;

    public RequestHandlerFactory(ServiceModule module, Provider<TerminalSyncStore> requestHandlerProvider) {
        this.module = module;
        this.requestHandlerProvider = requestHandlerProvider;
    }

    public static RequestHandlerFactory create(ServiceModule module, Provider<TerminalSyncStore> requestHandlerProvider) {
        return new RequestHandlerFactory(module, requestHandlerProvider);
    }

    public static RequestHandler requestHandler(ServiceModule instance, TerminalSyncStore requestHandlerProvider) {
        // Dagger's check throws NullPointerException when the store provider yields null, so this
        // binding never returns null.
        Preconditions.checkNotNullFromProvides(requestHandlerProvider);
        return requestHandlerProvider;
    }

    @Override
    public final Object get() {
        return requestHandler(module, requestHandlerProvider.get());
    }
}
