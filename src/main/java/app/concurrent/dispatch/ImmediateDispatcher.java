package app.concurrent.dispatch;

import app.core.StreamUtils;

import storage.SettingStorage;

import app.lazy.LazyHolders;

import app.p2p.executor.DispatchingExecutor;

public final class ImmediateDispatcher
    implements DispatchingExecutor{
    @Override
    public void execute(Runnable command) {
        StreamUtils.throwNotImplemented();
        throw null;
    }

    @Override
    public SettingStorage getDispatcher() {
        return LazyHolders.thirdLazy;
    }
}
