/*
 * subscribeActual gives each observer a fresh CreateEmitter, passes it to onSubscribe as the
 * disposable, then runs the callback with it. The emitter's own AtomicReference holds a resource
 * set through setDisposable or setCancellable. Every terminal signal swaps in DISPOSED with
 * getAndSet, so only the first of onSuccess, onComplete or onError reaches the observer, after
 * which the resource is released. Later signals are dropped, except a losing error, which goes to
 * RxJavaPlugins.
 */
package app.rx;

import io.reactivex.Maybe;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns a MaybeOnSubscribe callback into a Maybe and gives each subscriber its own emitter.
 */
public final class SourceCreate<T> extends Maybe<T> {
    public final MaybeOnSubscribe<T> source;

    public static final class CreateEmitter<T> extends AtomicReference<Disposable> implements MaybeEmitter<T>, Disposable {
        public final AtomicReference downstream;

        public CreateEmitter(MaybeObserver<? super T> observer) {
            this.downstream = new AtomicReference(observer);
        }

        public final void onComplete() {
            // The plain read is a fast exit; the getAndSet is the real claim, so of two racing
            // terminal calls only one sees a previous value other than DISPOSED.
            if (get() != DisposableHelper.DISPOSED) {
                Disposable disposable = (Disposable) getAndSet(DisposableHelper.DISPOSED);
                if (disposable != DisposableHelper.DISPOSED) {
                    try {
                        ((MaybeObserver) downstream.get()).onComplete();
                    } finally {
                        // null means no resource was set; otherwise it is released in finally,
                        // even if the observer throws.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                }
            }
        }

        // Delivers at most one value; the emitter is disposed right after it
        public final void onNext(T t) {
            AtomicReference<MaybeObserver> downstreamRef = downstream;
            if (get() != DisposableHelper.DISPOSED) {
                Disposable disposable = (Disposable) getAndSet(DisposableHelper.DISPOSED);
                if (disposable != DisposableHelper.DISPOSED) {
                    try {
                        MaybeObserver activityType = (MaybeObserver) downstreamRef.get();
                        activityType.onSuccess(t);
                    } finally {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public final void onSuccess(T t) {
            // Shares onNext's terminal path, so a value counts as the single terminal event.
            onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            if (!tryOnError(t)) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public final boolean tryOnError(Throwable t) {
            if (get() != DisposableHelper.DISPOSED) {
                Disposable disposable = getAndSet(DisposableHelper.DISPOSED);
                if (disposable != DisposableHelper.DISPOSED) {
                    try {
                        ((MaybeObserver) downstream.get()).onError(t);
                    } finally {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                    // true only when this call delivered the error; false when an earlier terminal
                    // signal or dispose won.
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void setDisposable(Disposable d) {
            // DisposableHelper.set disposes any resource it replaces, and disposes the new one at
            // once if the emitter is already disposed.
            DisposableHelper.set(this, d);
        }

        @Override
        public final void setCancellable(Cancellable c) {
            setDisposable(new CancellableDisposable(c));
        }

        @Override
        public final void dispose() {
            // Swaps in DISPOSED, so later emissions are ignored, and disposes the held resource.
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public final String toString() {
            return CreateEmitter.class.getSimpleName() + "{" + super.toString() + "}";
        }
    }

    public SourceCreate(MaybeOnSubscribe<T> observableSource) {
        this.source = observableSource;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        CreateEmitter emitter = new CreateEmitter(observer);
        // onSubscribe runs before the callback so the observer can dispose before anything is
        // emitted.
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable error) {
            // Fatal errors are rethrown here rather than passed to the emitter.
            Exceptions.throwIfFatal(error);
            // If the emitter was already disposed, the error can't go downstream and goes to
            // RxJavaPlugins.onError instead.
            emitter.onError(error);
        }
    }
}
