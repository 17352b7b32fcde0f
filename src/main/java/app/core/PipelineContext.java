package app.core;

import app.kds.sync2.ErrorListener;
import app.p2p.executor.DispatchingExecutor;
import app.p2p.executor.ServiceHolder;

/**
 * What every use case runs with: the executor its steps run on, the holder of the scheduler its
 * results are delivered on (the main thread), and the listener of its errors.
 */
public final class PipelineContext {
    public final DispatchingExecutor executor;
    public final ServiceHolder serviceHolder;
    public final ErrorListener errorListener;

    public PipelineContext(DispatchingExecutor executor, ServiceHolder serviceHolder, ErrorListener errorListener) {
        this.executor = executor;
        this.serviceHolder = serviceHolder;
        this.errorListener = errorListener;
    }
}
