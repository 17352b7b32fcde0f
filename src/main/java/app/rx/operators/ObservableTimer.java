/*
 * Emits 0, 1, 2 and so on to each subscriber, starting after initialDelay and then once every
 * period in the given unit. Each subscription gets a TimerRunnable, which is first handed to the
 * observer as its Disposable and then scheduled periodically. The returned task handle is stored
 * in the runnable itself, so disposing it cancels the schedule and stops further emissions.
 */
package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableTimer extends Observable<Long> {
    public final TimeUnit unit;
    public final long initialDelay;
    public final long period;
    public final Scheduler scheduler;

    public ObservableTimer(long initialDelay, long period, TimeUnit timeUnit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super Long> observer) {
        TimerRunnable timerRunnable = new TimerRunnable(observer);
        // onSubscribe comes before scheduling; if the observer disposes right away, the setOnce
        // calls below find the runnable disposed and cancel the new task or worker immediately.
        observer.onSubscribe(timerRunnable);
        Scheduler scheduler = this.scheduler;
        // For this scheduler type the periodic task runs on a worker of its own.
        if (scheduler instanceof TrampolineScheduler) {
            Scheduler.Worker worker = scheduler.createWorker();
            // The worker is stored before scheduling, so dispose() disposes the worker and with it
            // the periodic task.
            DisposableHelper.setOnce(timerRunnable, worker);
            worker.schedulePeriodically(timerRunnable, this.initialDelay, this.period, this.unit);
            return;
        }

        Disposable task = scheduler.schedulePeriodicallyDirect(timerRunnable, this.initialDelay, this.period, this.unit);
        DisposableHelper.setOnce(timerRunnable, task);
    }

    public static final class TimerRunnable extends AtomicReference<Disposable> implements Disposable, Runnable {
        public final Observer<? super Long> downstream;
        /**
         * A plain long, read and written only in run().
         */
        public long count;

        public TimerRunnable(Observer<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return this.get() == DisposableHelper.DISPOSED;
        }

        @Override
        public final void run() {
            if (this.get() != DisposableHelper.DISPOSED) {
                // The first run emits 0 and leaves count at 1; the next run emits 1.
                Long value = this.count;
                this.count = value + 1L;
                this.downstream.onNext(value);
            }
        }
    }
}
