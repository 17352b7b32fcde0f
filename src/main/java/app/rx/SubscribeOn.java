package app.rx;

import observable.Observable;

import streams.ActivityType;
import streams.Scheduler;

import disposal.SequentialDisposable;

import com.google.android.gms.measurement.internal.K_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Moves the upstream subscription onto the scheduler; items and terminal signals arrive on
 * whatever thread upstream emits them.
 */
public final class SubscribeOn<T> extends UpstreamWrapper<T, T> {
    public final Scheduler scheduler;

    public static final class SubscribeOnObserver<T> extends AtomicReference<disposables.Disposable> implements ActivityType<T>, disposables.Disposable {
        public final AtomicReference downstream;
        /**
         * Holds the scheduled task, so disposing also cancels a subscription that has not started
         * yet.
         */
        public final SequentialDisposable disposable;

        public SubscribeOnObserver(ActivityType<? super T> observer) {
            this.downstream = (AtomicReference) observer;
            this.disposable = new SequentialDisposable();
        }

        @Override
        public final void onComplete() {
            ((ActivityType) this.downstream).onComplete();
        }

        @Override
        public final void onSubscribe(disposables.Disposable disposable) {
            disposal.DisposableHelper.r(this, disposable);
        }

        @Override
        public final void onNext(T value) {
            ((ActivityType) this.downstream).onNext(value);
        }

        @Override
        public final void dispose() {
            disposal.DisposableHelper.dispose(this);
            // Releases both the upstream link and the scheduled task.
            disposal.DisposableHelper.dispose(this.disposable);
        }

        @Override
        public final boolean isDisposed() {
            return disposal.DisposableHelper.isDisposed((disposables.Disposable) get());
        }

        @Override
        public final void onError(Throwable throwable) {
            ((ActivityType) this.downstream).onError(throwable);
        }
    }

    public static final class SubscribeTask<T> implements Runnable {
        public final SubscribeOnObserver observer;
        public final Observable source;

        public SubscribeTask(SubscribeOnObserver observer, Observable observableSource) {
            this.observer = observer;
            this.source = observableSource;
        }

        @Override
        public final void run() {
            SubscribeOnObserver observer = this.observer;
            Observable source = this.source;
            // Subscribes the source directly; failures other than NPE are wrapped in an NPE
            try {
                source.subscribeActual(observer);
            } catch (NullPointerException error) {
                throw error;
            } catch (Throwable error) {
                K_2.s(error);
                NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                wrapped.initCause(error);
                throw wrapped;
            }
        }
    }

    public SubscribeOn(Observable observableSource, Scheduler scheduler) {
        super(observableSource);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(ActivityType<? super T> observer) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver((ActivityType<? super T>) observer);
        // onSubscribe runs on the caller's thread before scheduling, so the observer can dispose
        // before the task runs.
        observer.onSubscribe(subscribeOnObserver);
        SubscribeTask subscribeTask = new SubscribeTask(subscribeOnObserver, this.upstream);
        // The handle from scheduleDirect is passed to DisposableHelper.m together with the
        // observer's SequentialDisposable.
        disposal.DisposableHelper.m(subscribeOnObserver.disposable, this.scheduler.scheduleDirect(subscribeTask));
    }
}
