package app.p2p.executor;

import F7.r_2;

import java.util.concurrent.Executor;

/**
 * An Executor that also supplies an r_2 through getDispatcher().
 */
public interface DispatchingExecutor extends Executor {

    r_2 getDispatcher();
}
