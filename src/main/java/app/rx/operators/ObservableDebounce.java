/*
 * Emits an upstream item only after the timeout passes with no newer item, dropping items that are
 * followed too soon. DebounceObserver receives the upstream. Each onNext bumps a volatile index,
 * cancels the previous DebounceEmitter and schedules a new one on the subscription's single
 * scheduler worker. A firing emitter delivers its value only if its index is still the newest,
 * which covers a timer that had already started when it was cancelled. Completion flushes the
 * pending value first. All downstream signals go through a SerializedObserver because timer
 * callbacks and upstream signals may arrive on different threads.
 */
package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableDebounce<T> extends SourceObservable<T, T> {
    public final TimeUnit unit;
    public final long timeout;
    public final Scheduler scheduler;

    public ObservableDebounce(b8.c_2 source, long timeout, Scheduler scheduler) {
        super(source);
        // The unit is fixed to milliseconds, so timeout is always read as a millisecond count.
        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        this.timeout = timeout;
        this.unit = milliseconds;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        SerializedObserver observerSerializer = new SerializedObserver(observer);
        // One worker per subscription, shared by all of its emitters and disposed on termination
        // or disposal, which cancels any pending timer.
        Scheduler.Worker worker = this.scheduler.createWorker();
        DebounceObserver<T> debounceObserver = new DebounceObserver<>(observerSerializer, this.timeout, this.unit, worker);
        ((Observable) this.source).subscribe(debounceObserver);
    }

    public static final class DebounceEmitter<T> extends AtomicReference<Disposable> implements Runnable, Disposable {
        public final DebounceObserver<T> parent;
        /**
         * The parent's index at scheduling time, compared with the parent's current index when the
         * timer fires.
         */
        public final long index;
        public final AtomicBoolean emitted = new AtomicBoolean();
        public final T value;

        public DebounceEmitter(T value, long index, DebounceObserver<T> parent) {
            this.value = value;
            this.index = index;
            this.parent = parent;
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
            DebounceObserver<T> parent = this.parent;
            T value = this.value;
            // Only the most recent value is delivered, and only once.
            if (this.emitted.compareAndSet(false, true) && this.index == parent.index) {
                parent.downstream.onNext(value);
                // Clears the reference to the scheduled task once the value has been sent.
                DisposableHelper.dispose(this);
            }
        }
    }

    public static final class DebounceObserver<T> implements Observer<T>, Disposable {
        public Disposable upstream;
        public final long timeout;
        public boolean done;
        public DebounceEmitter<T> timer;
        public final SerializedObserver downstream;
        public final Scheduler.Worker worker;
        public volatile long index;
        public final TimeUnit unit;

        public DebounceObserver(SerializedObserver downstream, long timeout, TimeUnit unit, Scheduler.Worker worker) {
            this.downstream = downstream;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            // If completion arrives before the timeout, the pending timer is cancelled and the
            // emitter is run directly, so the last item is sent before onComplete. The emitted
            // flag stops a second send if the timer fires at the same moment.
            DebounceEmitter<T> pending = this.timer;
            if (pending != null) {
                DisposableHelper.dispose(pending);
            }
            if (pending != null) {
                pending.run();
            }
            this.downstream.onComplete();
            // Disposed after the terminal signal, so no timer can fire later.
            this.worker.dispose();
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            if (this.done) {
                return;
            }
            // Suppose items a and b arrive within one timeout: a's emitter gets index 1 and b's
            // gets 2. If a's timer had already started, the parent index is 2 by the time it runs,
            // so a is skipped.
            long nextIndex = this.index + 1L;
            this.index = nextIndex;
            DebounceEmitter<T> previous = this.timer;
            if (previous != null) {
                DisposableHelper.dispose(previous);
            }
            DebounceEmitter<T> emitter = new DebounceEmitter<>(value, nextIndex, this);
            this.timer = emitter;
            Disposable scheduled = this.worker.schedule(emitter, this.timeout, this.unit);
            // Storing the scheduled task inside the emitter lets disposing the emitter cancel the
            // timer; if the emitter was already disposed, replace disposes the new task instead.
            DisposableHelper.replace(emitter, scheduled);
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
            this.worker.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // The worker is also disposed on completion and error, so this reports true after
            // termination as well as after dispose().
            return this.worker.isDisposed();
        }

        @Override
        public final void onError(Throwable e) {
            // A terminal event was already sent; a second error goes to the global RxJava error
            // handler.
            if (this.done) {
                RxJavaPlugins.onError(e);
                return;
            }
            // The pending value is dropped on error, unlike onComplete, which flushes it.
            DebounceEmitter<T> pending = this.timer;
            if (pending != null) {
                DisposableHelper.dispose(pending);
            }
            this.done = true;
            this.downstream.onError(e);
            this.worker.dispose();
        }
    }
}
