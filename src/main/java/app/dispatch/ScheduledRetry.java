/*
 * Critical section that asks the owner's work scheduler to run the transport context again with
 * the attempt count raised by one, so attempt 2 schedules attempt 3.
 */
package app.dispatch;

import bridge.TransportContext;
import guard.SyncGuard;

public final class ScheduledRetry implements SyncGuard.CriticalSection {
    public final Uploader owner;
    public final TransportContext callback;
    public final int attempt;

    public ScheduledRetry(Uploader owner, TransportContext callback, int attempt) {
        this.owner = owner;
        this.callback = callback;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        WorkScheduler workScheduler = this.owner.workScheduler;
        int nextAttempt = this.attempt + 1;
        workScheduler.schedule(this.callback, nextAttempt);
        return null;
    }
}
