/*
 * Subscribes to the upstream Maybe on a Scheduler thread and passes its signals to downstream
 * unchanged. subscribeActual wraps the observer, calls onSubscribe on the caller's thread, then
 * schedules a SubscribeTask that subscribes the upstream with that wrapper. The wrapper keeps two
 * handles, the upstream Disposable in its own AtomicReference and the scheduled task in a
 * SequentialDisposable, and dispose releases both.
 */
package app.rx;

import io.reactivex.Maybe;

import io.reactivex.MaybeObserver;
import io.reactivex.Scheduler;

import io.reactivex.internal.disposables.SequentialDisposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOn<T> extends UpstreamWrapper<T, T> {
    public final Scheduler scheduler;

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, Disposable {
        public final AtomicReference downstream;
        /**
         * Holds the scheduled task's handle, so disposing before the task runs can cancel it.
         */
        public final SequentialDisposable disposable;

        public SubscribeOnObserver(MaybeObserver<? super T> observer) {
            this.downstream = new AtomicReference(observer);
            this.disposable = new SequentialDisposable();
        }

        @Override
        public final void onComplete() {
            ((MaybeObserver) this.downstream.get()).onComplete();
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // setOnce refuses a second upstream Disposable by disposing it, and disposes it at
            // once if this observer is already disposed.
            DisposableHelper.setOnce(this, disposable);
        }

        @Override
        public final void onSuccess(T value) {
            ((MaybeObserver) this.downstream.get()).onSuccess(value);
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
            // The first call stops an upstream that is already subscribed; the second cancels the
            // task if it has not run yet.
            DisposableHelper.dispose(this.disposable);
        }

        @Override
        public final boolean isDisposed() {
            // Checks only the upstream reference; dispose marks it DISPOSED even before the task
            // has run.
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public final void onError(Throwable throwable) {
            ((MaybeObserver) this.downstream.get()).onError(throwable);
        }
    }

    public static final class SubscribeTask<T> implements Runnable {
        public final SubscribeOnObserver observer;
        public final Maybe source;

        public SubscribeTask(SubscribeOnObserver observer, Maybe observableSource) {
            this.observer = observer;
            this.source = observableSource;
        }

        @Override
        public final void run() {
            SubscribeOnObserver observer = this.observer;
            Maybe source = this.source;
            // Subscribes the source directly; failures other than NPE are wrapped in an NPE
            try {
                source.subscribe(observer);
            } catch (NullPointerException error) {
                throw error;
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                wrapped.initCause(error);
                throw wrapped;
            }
        }
    }

    public SubscribeOn(Maybe observableSource, Scheduler scheduler) {
        super(observableSource);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver((MaybeObserver<? super T>) observer);
        // Called before scheduling so downstream holds a disposable even before the task runs.
        observer.onSubscribe(subscribeOnObserver);
        // If downstream disposed between onSubscribe and here, the SequentialDisposable is already
        // DISPOSED, and replace disposes the new schedule handle, cancelling the task.
        SubscribeTask subscribeTask = new SubscribeTask(subscribeOnObserver, this.upstream);
        // The handle from scheduleDirect is passed to DisposableHelper.replace together with the
        // observer's SequentialDisposable.
        DisposableHelper.replace(subscribeOnObserver.disposable, this.scheduler.scheduleDirect(subscribeTask));
    }
}
