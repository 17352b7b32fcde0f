package app.rx.operators;

import F7.o_2;
import F7.q_2;
import F7.r_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableDebounce<T> extends SourceObservable<T, T> {
    public final TimeUnit unit;
    public final long timeout;
    public final r_2 scheduler;

    public ObservableDebounce(b8.c_2 source, long timeout, r_2 scheduler) {
        super(source);
        // The timeout is always taken in milliseconds, whatever the caller meant.
        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        this.timeout = timeout;
        this.unit = milliseconds;
        this.scheduler = scheduler;
    }

    @Override
    public final void g(q_2<? super T> observer) {
        X7.b_2 observerSerializer = new X7.b_2(observer);
        r_2.c_2 worker = this.scheduler.a();
        DebounceObserver<T> debounceObserver = new DebounceObserver<>(observerSerializer, this.timeout, this.unit, worker);
        ((o_2) this.source).f(debounceObserver);
    }

    public static final class DebounceEmitter<T> extends AtomicReference<H7.b_2> implements Runnable, H7.b_2 {
        public final DebounceObserver<T> parent;
        public final long index;
        public final AtomicBoolean emitted = new AtomicBoolean();
        public final T value;

        public DebounceEmitter(T value, long index, DebounceObserver<T> parent) {
            this.value = value;
            this.index = index;
            this.parent = parent;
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
            DebounceObserver<T> parent = this.parent;
            T value = this.value;
            // Only the most recent value is delivered, and only once.
            if (this.emitted.compareAndSet(false, true) && this.index == parent.index) {
                parent.downstream.c(value);
                J7.b_2.a(this);
            }
        }
    }

    public static final class DebounceObserver<T> implements q_2<T>, H7.b_2 {
        public H7.b_2 upstream;
        public final long timeout;
        public boolean done;
        public DebounceEmitter<T> timer;
        public final X7.b_2 downstream;
        public final r_2.c_2 worker;
        /**
         * Volatile because emitters read it on the worker thread to check that they are still the
         * latest value.
         */
        public volatile long index;
        public final TimeUnit unit;

        public DebounceObserver(X7.b_2 downstream, long timeout, TimeUnit unit, r_2.c_2 worker) {
            this.downstream = downstream;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
        }

        @Override
        public final void a() {
            // done makes repeated completion signals do nothing.
            if (this.done) {
                return;
            }
            this.done = true;
            // A pending value is run before completion, and its index still matches because no
            // newer value can follow. So the last value is emitted first.
            DebounceEmitter<T> pending = this.timer;
            if (pending != null) {
                J7.b_2.a(pending);
            }
            if (pending != null) {
                pending.run();
            }
            this.downstream.a();
            this.worker.g();
        }

        @Override
        public final void b(H7.b_2 upstream) {
            if (J7.b_2.t(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.b(this);
            }
        }

        @Override
        public final void c(T value) {
            if (this.done) {
                return;
            }
            // Raising index first means any older emitter that still runs sees a stale index and
            // drops its value.
            long nextIndex = this.index + 1L;
            this.index = nextIndex;
            DebounceEmitter<T> previous = this.timer;
            if (previous != null) {
                J7.b_2.a(previous);
            }
            DebounceEmitter<T> emitter = new DebounceEmitter<>(value, nextIndex, this);
            this.timer = emitter;
            H7.b_2 scheduled = this.worker.c(emitter, this.timeout, this.unit);
            J7.b_2.m(emitter, scheduled);
        }

        @Override
        public final void g() {
            this.upstream.g();
            this.worker.g();
        }

        @Override
        public final boolean k() {
            return this.worker.k();
        }

        @Override
        public final void onError(Throwable e) {
            if (this.done) {
                Y7.a_2.b(e);
                return;
            }
            // On error the pending value is never run, so it is lost, unlike on completion.
            DebounceEmitter<T> pending = this.timer;
            if (pending != null) {
                J7.b_2.a(pending);
            }
            this.done = true;
            this.downstream.onError(e);
            this.worker.g();
        }
    }
}
