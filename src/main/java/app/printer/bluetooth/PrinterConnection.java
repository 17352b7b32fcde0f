/*
 * Base for printer links, with six abstract operations plus a shared delayed disconnect.
 * scheduleDisconnect cancels any pending timer and starts a new 3000 ms RxJava timer on the
 * computation scheduler; when it fires, the subclass's disconnect runs on that scheduler's thread.
 * Subclasses can dispose disconnectSubscription to keep the link open, as the network write2 does.
 */
package app.printer.bluetooth;

import io.reactivex.Observable;

import io.reactivex.Scheduler;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class PrinterConnection {
    private static final int DISCONNECT_DELAY_MS = 3000;
    /**
     * The timer observer from the latest scheduleDisconnect call, or null when no disconnect is
     * pending.
     */
    public DisposableObserver<Long> disconnectSubscription;


    /**
     * Each call restarts the countdown, so a printer used again within 3 seconds stays connected.
     */
    public final void scheduleDisconnect() {
        DisposableObserver<Long> subscription = this.disconnectSubscription;
        if (subscription != null) {
            subscription.dispose();
            this.disconnectSubscription = null;
        }

        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Emits a single value after the delay and then completes, so onNext runs at most once for
        // each schedule.
        Observable<Long> timer = Observable.timer(DISCONNECT_DELAY_MS, unit, scheduler);

        // disconnects when the timer fires
        DisposableObserver<Long> newSubscription = new DisposableObserver<Long>() {
            @Override
            public final void onNext(Long number) {
                PrinterConnection.this.disconnect();
            }

            @Override
            public final void onError(Throwable e) {
            }

            @Override
            public final void onComplete() {
            }
        };
        timer.subscribe(newSubscription);

        // Stored so that a later call, or a subclass, can dispose it before it fires.
        this.disconnectSubscription = newSubscription;
    }

    public abstract void connect(int maxAttempt, boolean keepAlive) throws IOException;

    public abstract void disconnect();

    public abstract void flush2() throws IOException;

    public abstract byte readByte(byte[] buffer) throws IOException;

    public abstract List<Byte> sendAndReceive(byte[] toPrint) throws IOException;

    public abstract void write2(byte[] buffer) throws IOException;
}
