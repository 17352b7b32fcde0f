package app.scheduling;

import app.p2p.executor.ServiceHolder;

public final class SchedulerProvider implements ServiceHolder {
  @Override public final G7.b_2 getExecutor() {
    G7.b_2 scheduler = G7.a_2.a;
    // Fails with a named NullPointerException rather than handing out null.
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    return scheduler;
  }
}
