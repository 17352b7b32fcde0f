package app.p2p.executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * An Executor that also supplies a Scheduler through getDispatcher().
 */
public interface DispatchingExecutor extends Executor {

    Scheduler getDispatcher();
}
