package app.concurrent.dispatch;

import app.core.StreamUtils;

import storage.SettingStorage;

import app.lazy.LazyHolders;

import app.p2p.executor.DispatchingExecutor;

import executor.ExecutorStorage;

import java.util.concurrent.ExecutorService;

public final class InjectedDispatcher
        implements DispatchingExecutor {
    /**
     * Assign before the first getDispatcher call; the storage captures it only once.
     */
    public ExecutorService executor;

    public ExecutorStorage dispatcher;

    @Override
    public void execute(Runnable command) {
        StreamUtils.throwNotImplemented();
        throw null;
    }


    @Override
    public synchronized SettingStorage getDispatcher() {
        if (dispatcher == null) {
            SettingStorage defaultStorage = LazyHolders.defaultStorage;
            dispatcher = new ExecutorStorage(executor);
        }
        return dispatcher;
    }

}
