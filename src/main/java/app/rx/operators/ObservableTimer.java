package app.rx.operators;

import F7.o_2;
import F7.q_2;
import F7.r_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Emits 0, 1, 2 and so on, the first after initialDelay and each later one a period apart, in the
 * given unit.
 */
public final class ObservableTimer extends o_2<Long> {
    public final TimeUnit unit;
    public final long initialDelay;
    public final long period;
    public final r_2 scheduler;

    public ObservableTimer(long initialDelay, long period, TimeUnit timeUnit, r_2 scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public final void g(q_2<? super Long> observer) {
        TimerRunnable timerRunnable = new TimerRunnable(observer);
        // The observer gets the handle before anything is scheduled, so it can stop the timer
        // before the first tick.
        observer.b(timerRunnable);
        r_2 scheduler = this.scheduler;
        // For this scheduler type the periodic task runs on a worker of its own.
        if (scheduler instanceof T7.o_2) {
            r_2.c_2 worker = new T7.o_2.c_2();
            J7.b_2.r(timerRunnable, worker);
            worker.d(timerRunnable, this.initialDelay, this.period, this.unit);
            return;
        }

        H7.b_2 task = scheduler.d(timerRunnable, this.initialDelay, this.period, this.unit);
        J7.b_2.r(timerRunnable, task);
    }

    public static final class TimerRunnable extends AtomicReference<H7.b_2> implements H7.b_2, Runnable {
        public final q_2<? super Long> downstream;
        public long count;

        public TimerRunnable(q_2<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void g() {
            J7.b_2.a(this);
        }

        @Override
        public final boolean k() {
            return this.get() == J7.b_2.DISPOSED;
        }

        @Override
        public final void run() {
            if (this.get() != J7.b_2.DISPOSED) {
                // count is touched only by this task. Three ticks emit 0, 1 and 2.
                Long value = this.count;
                this.count = value + 1L;
                this.downstream.c(value);
            }
        }
    }
}
