package app.concurrent.dispatch;

import app.core.StreamUtils;

import storage.SettingStorage;

import app.lazy.LazyHolders;

import app.p2p.executor.DispatchingExecutor;

import executor.ExecutorStorage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FixedPoolDispatcher
        implements DispatchingExecutor {

    /**
     * Single-thread pool created with the instance, so work given to it runs one task at a time.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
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
            dispatcher=new ExecutorStorage(executor);
        }
        return dispatcher;
    }
}
