/*
 * Critical section that, run by a SyncGuard, stores in the owner's event store the next call time
 * for one transport context. That time is the owner's clock reading plus a fixed delay.
 */
package app.dispatch;

import bridge.TransportContext;
import guard.SyncGuard;
import store.EventStore;

public final class DelayedPost implements SyncGuard.CriticalSection {
    public final Uploader owner;
    public final TransportContext callback;
    public final long delayMillis;

    public DelayedPost(Uploader owner, TransportContext callback, long delayMillis) {
        this.owner = owner;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.owner;
        EventStore eventStore = uploader.eventStore;
        // Example: a clock reading of 1000 with delayMillis 500 records 1500; the delay is added
        // unchecked.
        long nextCallTime = uploader.clock.getTime() + this.delayMillis;
        eventStore.recordNextCallTime(nextCallTime, this.callback);
        return null;
    }
}
