package com.eldevex.kds.data.service;

import app.common.ProviderOperation;
import app.kds.sync2.ErrorListener;
import app.p2p.executor.DispatchingExecutor;
import eventbus.EventBusService;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs background operations. Periodic work is kept per TaskKind (one pending task per kind);
 * tagged work is kept per TaskTag, a newer submission replacing a pending one of the same tag.
 * Errors of an operation go to the error listener.
 */
public class TaskService {
    public enum TaskKind {
        DISPATCH_NOTIFICATION,
        NETWORK_METRIC_ANALYSIS,
        NETWORK_ANALYSIS_UPLOAD,
        SYNC_DATA_WITH_MASTER
    }

    public enum TaskTag {
        SAVE_SCALE_FACTORY_TASK_TAG,
        REFRESH_BILL_VIEW_MODEL_STORAGE_AFTER_CHANGE_SETTING,
        SYNC_TERMINAL
    }

    /** Delay of submitDelayed, in ms. */
    public static final long DELAYED_TASK_DELAY = 500L;

    public final ErrorListener errorListener;
    public final DispatchingExecutor primaryQueue;
    public final DispatchingExecutor secondaryQueue;
    public final EventBusService eventBus;
    public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "TaskServiceTimer");
        thread.setDaemon(true);
        return thread;
    });
    public final Map<TaskKind, ScheduledFuture<?>> scheduled = new EnumMap<>(TaskKind.class);
    public final Map<TaskTag, ScheduledFuture<?>> tagged = new EnumMap<>(TaskTag.class);

    public TaskService(ErrorListener errorListener, DispatchingExecutor primaryQueue, DispatchingExecutor secondaryQueue, EventBusService eventBus) {
        this.errorListener = errorListener;
        this.primaryQueue = primaryQueue;
        this.secondaryQueue = secondaryQueue;
        this.eventBus = eventBus;
    }

    /**
     * Runs the operation every periodMs, the first time periodMs from now, on the secondary queue,
     * until cancel(kind). The tag names the task in the log.
     */
    public synchronized void schedule(ProviderOperation operation, TaskKind kind, String tag, long periodMs) {
        cancel(kind);
        scheduled.put(kind, timer.scheduleWithFixedDelay(() -> secondaryQueue.getDispatcher().scheduleDirect(() -> run(operation)), periodMs, periodMs, TimeUnit.MILLISECONDS));
    }

    public synchronized void cancel(TaskKind kind) {
        ScheduledFuture<?> future = scheduled.remove(kind);
        if (future != null) {
            future.cancel(false);
        }
    }

    /** Runs the operation once on the primary queue. */
    public void submit(ProviderOperation operation) {
        primaryQueue.execute(() -> run(operation));
    }

    /** Runs the operation once on the primary queue; a pending one of the same tag is dropped. */
    public void submit(ProviderOperation operation, TaskTag tag) {
        submitTagged(operation, tag, 0L);
    }

    /** Runs the operation after DELAYED_TASK_DELAY; a pending one of the same tag is dropped. */
    public void submitDelayed(ProviderOperation operation, TaskTag tag) {
        submitTagged(operation, tag, DELAYED_TASK_DELAY);
    }

    public void enqueue(ProviderOperation operation) {
        submit(operation);
    }

    public void execute(ProviderOperation operation) {
        submit(operation);
    }

    public synchronized void submitTagged(ProviderOperation operation, TaskTag tag, long delayMs) {
        ScheduledFuture<?> pending = tagged.remove(tag);
        if (pending != null) {
            pending.cancel(false);
        }
        tagged.put(tag, timer.schedule(() -> primaryQueue.execute(() -> run(operation)), delayMs, TimeUnit.MILLISECONDS));
    }

    public void run(ProviderOperation operation) {
        try {
            operation.execute();
        } catch (Throwable e) {
            errorListener.onError(e);
        }
    }
}
