package app.p2p.executor;

import app.core.StreamUtils;

import F7.r_2;

import T7.i_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutor implements DispatchingExecutor {

    public final T7.d_2 dispatcher;
    /**
     * A single worker thread, so tasks handed to this pool run one at a time.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1, new i_2("P2PServerThread"));

    public SingleThreadExecutor() {
        // the value is not used
        r_2 ignored = a8.a_2.a;
        // The dispatcher wraps the pool itself, because execute() on this class never runs the
        // command.
        this.dispatcher = new T7.d_2(executor);
    }

    @Override
    public void execute(Runnable command) {
        // fail() always throws
        StreamUtils.fail();
        throw null;
    }

    @Override
    public r_2 getDispatcher() {
        return this.dispatcher;
    }
}
