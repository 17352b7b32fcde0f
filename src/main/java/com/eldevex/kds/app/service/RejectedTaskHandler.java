/*
 * Passes each task the executor rejects, together with that executor, to
 * DeviceService.onCheckRejected, which decides its fate.
 */
package com.eldevex.kds.app.service;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedTaskHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        DeviceService.onCheckRejected(runnable, threadPoolExecutor);
    }


}
