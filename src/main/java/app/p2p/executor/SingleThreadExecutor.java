/*
 * Wraps a one-thread ExecutorService as an RxJava Scheduler, built once in the constructor. Work
 * given to that Scheduler runs one task at a time on the pool's single thread.
 */
package app.p2p.executor;

import app.core.StreamUtils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutor implements DispatchingExecutor {

    public final Scheduler dispatcher;
    /**
     * Thread names come from RxThreadFactory with the P2PServerThread prefix; a fixed pool of size
     * 1 makes a new thread if the old one dies.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1, new RxThreadFactory("P2PServerThread"));

    public SingleThreadExecutor() {
        // the value is not used
        Scheduler ignored = Schedulers.single();
        this.dispatcher = Schedulers.from(executor);
    }

    @Override
    public void execute(Runnable command) {
        // fail() always throws
        StreamUtils.fail();
        throw null;
    }

    @Override
    public Scheduler getDispatcher() {
        // Returns the same instance on every call, unlike ResponseThreadPool, which builds a new
        // Scheduler each time.
        return this.dispatcher;
    }
}
