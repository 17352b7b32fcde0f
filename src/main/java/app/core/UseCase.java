package app.core;

import app.kds.sync2.ErrorListener;
import app.p2p.executor.DispatchingExecutor;
import app.p2p.executor.ServiceHolder;

/**
 * One operation of the app. execute runs its steps; the callers run it on executor and deliver
 * the result on the scheduler of serviceHolder (see AppServiceHub and BasePresenter).
 */
public abstract class UseCase<P, R> {
    public final DispatchingExecutor executor;
    public final ServiceHolder serviceHolder;
    public final ErrorListener errorListener;

    /**
     * How a stream of runs treats a new request that arrives while one is running.
     */
    public enum Strategy {
        /** The new request is dropped. */
        DROP,
        /** Only the latest waiting request is kept. */
        LATEST
    }

    public UseCase(PipelineContext context) {
        this.executor = context.executor;
        this.serviceHolder = context.serviceHolder;
        this.errorListener = context.errorListener;
    }

    public abstract R execute(P param) throws Exception;
}
