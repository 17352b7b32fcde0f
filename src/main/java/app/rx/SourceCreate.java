package app.rx;

import observable.Observable;

import streams.ActivityType;
import streams.ObservableSource;

import com.google.android.gms.measurement.internal.K_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns an ObservableSource callback into an Observable and gives each subscriber its own emitter.
 */
public final class SourceCreate<T> extends Observable {
    public final ObservableSource<T> source;

    /**
     * The emitter's own reference holds the resource to release; DISPOSED means no further signals
     * go downstream.
     */
    public static final class CreateEmitter<T> extends AtomicReference<disposables.Disposable> implements disposables.Disposable {
        public final AtomicReference downstream;

        public CreateEmitter(ActivityType<? super T> observer) {
            this.downstream = (AtomicReference) observer;
        }

        public final void onComplete() {
            if (get() != disposal.DisposableHelper.DISPOSED) {
                // Only one caller can win the getAndSet swap, so onComplete reaches downstream at
                // most once, even when calls race.
                disposables.Disposable disposable = (disposables.Disposable) getAndSet(disposal.DisposableHelper.DISPOSED);
                if (disposable != disposal.DisposableHelper.DISPOSED) {
                    try {
                        ((ActivityType) downstream).onComplete();
                    } finally {
                        // The held resource is released after the downstream call, even if that
                        // call throws.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                }
            }
        }

        // Delivers at most one value; the emitter is disposed right after it
        public final void onNext(T t) {
            AtomicReference<ActivityType> downstreamRef = downstream;
            if (get() != disposal.DisposableHelper.DISPOSED) {
                disposables.Disposable disposable = (disposables.Disposable) getAndSet(disposal.DisposableHelper.DISPOSED);
                if (disposable != disposal.DisposableHelper.DISPOSED) {
                    try {
                        ActivityType activityType = (ActivityType) downstreamRef;
                        activityType.onNext(t);
                    } finally {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public final void dispose() {
            disposal.DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return disposal.DisposableHelper.isDisposed((disposables.Disposable) get());
        }

        @Override
        public final String toString() {
            return CreateEmitter.class.getSimpleName() + "{" + super.toString() + "}";
        }
    }

    public SourceCreate(ObservableSource<T> observableSource) {
        this.source = observableSource;
    }

    @Override
    public final void subscribeActual(ActivityType<? super T> observer) {
        CreateEmitter emitter = new CreateEmitter(observer);
        // The observer gets the emitter before the source runs, so it can dispose before any
        // signal arrives.
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable error) {
            K_2.s(error);
            Object current = emitter.get();
            disposal.DisposableHelper disposableHelper = disposal.DisposableHelper.DISPOSED;
            // If the emitter was already disposed, the error can't go downstream and goes to
            // RxPlugins.onError instead.
            if (current == disposableHelper || (current = emitter.getAndSet(disposableHelper)) == disposableHelper) {
                plugins.RxPlugins.onError(error);
            } else {
                try {
                    ((ActivityType) emitter.downstream).onError(error);
                } finally {
                    if (current != null) {
                        ((disposables.Disposable) current).dispose();
                    }
                }
            }
        }
    }
}
