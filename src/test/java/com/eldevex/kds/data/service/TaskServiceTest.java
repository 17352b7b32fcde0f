package com.eldevex.kds.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.p2p.executor.DispatchingExecutor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The task service runs a periodic task (the sync with the master terminal) until it is cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskServiceTest {

    @Test
    public void syncWithMasterRunsPeriodicallyUntilCancelled() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        DispatchingExecutor queue = new DispatchingExecutor() {
            @Override
            public void execute(Runnable command) {
                pool.execute(command);
            }

            @Override
            public Scheduler getDispatcher() {
                return Schedulers.from(pool);
            }
        };
        TaskService tasks = new TaskService(error -> { }, queue, queue, null);
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch threeRuns = new CountDownLatch(3);
        tasks.schedule(() -> {
            runs.incrementAndGet();
            threeRuns.countDown();
        }, TaskService.TaskKind.SYNC_DATA_WITH_MASTER, "", 50L);

        assertTrue(threeRuns.await(5, TimeUnit.SECONDS));
        tasks.cancel(TaskService.TaskKind.SYNC_DATA_WITH_MASTER);
        Thread.sleep(200);
        int afterCancel = runs.get();
        Thread.sleep(300);
        assertEquals(afterCancel, runs.get());
        pool.shutdownNow();
    }
}
