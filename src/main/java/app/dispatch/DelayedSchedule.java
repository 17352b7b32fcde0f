/*
 * Holds one of two unrelated jobs in loosely typed fields, chosen by which constructor is used.
 * Built from an uploader, events and a context, execute marks the events failed and records a next
 * call time. Built from a DelegatingScheduler, schedule submits a DeferredCall to that scheduler's
 * executor. The other method then fails with a ClassCastException, so each instance must only be
 * used through the interface matching its constructor.
 */
package app.dispatch;

import bridge.TransportContext;
import guard.SyncGuard;
import scheduling.DeferredCall;
import scheduling.DelegatingScheduler;
import scheduling.ScheduledTaskFuture;
import store.EventStore;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedSchedule implements SyncGuard.CriticalSection, ScheduledTaskFuture.Scheduler {
    public final Object owner;
    public final Object task;
    public final Object unit;
    public final long delayMillis;

    public DelayedSchedule(Uploader uploader, Iterable events, TransportContext context, long delayMillis) {
        this.owner = uploader;
        this.task = events;
        this.unit = context;
        this.delayMillis = delayMillis;
    }

    public DelayedSchedule(DelegatingScheduler scheduler, Callable callable, long delayMillis, TimeUnit timeUnit) {
        this.owner = scheduler;
        this.task = callable;
        this.delayMillis = delayMillis;
        this.unit = timeUnit;
    }

    @Override
    public ScheduledFuture schedule(ScheduledTaskFuture.Completer completer) {
        DelegatingScheduler scheduler = (DelegatingScheduler) this.owner;
        // The completer travels with the callable into the DeferredCall, and the delay uses the
        // stored TimeUnit despite the field name, e.g. 5 with SECONDS waits five seconds.
        return scheduler.scheduledExecutor.schedule(new DeferredCall(scheduler, (Callable) this.task, completer, 0), this.delayMillis, (TimeUnit) this.unit);
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.owner;
        EventStore eventStore = uploader.eventStore;
        // Failure is stored before the next call time, both inside the same guarded section.
        eventStore.recordFailure((Iterable) this.task);
        eventStore.recordNextCallTime(uploader.clock.getTime() + this.delayMillis, (TransportContext) this.unit);
        return null;
    }
}
