/*
 * Supplies the main-thread TaskExecutor to callers that use it as a ServiceHolder, failing fast
 * with a message if that constant is null.
 */
package app.scheduling;

import app.p2p.executor.ServiceHolder;

import scheduling.TaskExecutor;

public final class SchedulerProvider implements ServiceHolder {
  @Override public final TaskExecutor getExecutor() {
    TaskExecutor scheduler = TaskExecutor.MAIN_THREAD;
    // The explicit check raises a NullPointerException naming scheduler here instead of at a later
    // call on the executor.
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    return scheduler;
  }
}
