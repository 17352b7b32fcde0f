/*
 * Exposes a TaskExecutor through a single getter for implementers.
 */
package app.p2p.executor;

import scheduling.TaskExecutor;

public interface ServiceHolder {

    TaskExecutor getExecutor();
}
