/*
 * Turns each item of an upstream Observable into a CompletableSource through the mapper,
 * subscribes to all of them at once, and completes only after the upstream and every inner source
 * have completed. FlatMapCompletableObserver is the one subscriber given to the upstream. It
 * counts unfinished sources in its own AtomicInteger value, keeps inner observers in a
 * CompositeDisposable so they can be disposed together, and collects errors in an AtomicThrowable.
 * Each InnerCompletableObserver reports back into the parent's onComplete or onError, so upstream
 * and inner terminations share one path. An error disposes the upstream and all inner sources and
 * is delivered without waiting for the rest.
 */
package app.rx.operators;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletableFlatMap<T> extends Completable {
    public final Function<? super T, ? extends CompletableSource> mapper;
    /**
     * Raw Observable: the items it emits are passed to the mapper as T without a checked cast.
     */
    public final Observable source;

    public CompletableFlatMap(Observable source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // A new parent observer per subscription, so counters and error state are never shared
        // between subscribers.
        FlatMapCompletableObserver<T> flatMapCompletableObserver = new FlatMapCompletableObserver<>(observer, this.mapper);
        this.source.subscribe(flatMapCompletableObserver);
    }

    /**
     * Extends AtomicInteger so the count of unfinished sources lives in the observer itself; the
     * downstream is terminated when that count reaches zero.
     */
    public static final class FlatMapCompletableObserver<T> extends AtomicInteger implements Disposable, Observer<T> {
        public Disposable upstream;
        public final CompositeDisposable observers;
        public final AtomicThrowable errors;
        public final Function<? super T, ? extends CompletableSource> mapper;
        public volatile boolean disposed;
        public final CompletableObserver downstream;

        public FlatMapCompletableObserver(CompletableObserver downstream, Function mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.errors = new AtomicThrowable();
            this.observers = new CompositeDisposable();
            // One count for the upstream itself; each inner source adds one.
            this.lazySet(1);
        }

        @Override
        public final void onComplete() {
            // Both the upstream's completion and each inner completion land here. With the
            // upstream and two inner sources active the count is 3, and only the third call brings
            // it to 0 and terminates the downstream. An error already held in errors is delivered
            // instead of completion.
            if (this.decrementAndGet() == 0) {
                Throwable error = this.errors.terminate();
                CompletableObserver downstream = this.downstream;
                if (error != null) {
                    downstream.onError(error);
                    return;
                }
                downstream.onComplete();
            }
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            // validate rejects a second upstream Disposable; the downstream receives this observer
            // as its Disposable, so disposing it reaches the upstream and the inner sources.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            Object ret;
            try {
                ret = this.mapper.apply(value);
                ObjectHelper.requireNonNull(ret, "The mapper returned a null CompletableSource");
                ret = (CompletableSource) ret;
            } catch (Throwable error) {
                // Fatal errors are rethrown rather than signalled. Other failures, including a
                // null result, dispose the upstream first so no further items arrive, then end the
                // stream through onError.
                Exceptions.throwIfFatal(error);
                this.upstream.dispose();
                this.onError(error);
                return;
            }

            // The count is raised before subscribing, so the inner source's completion, even one
            // that arrives synchronously inside subscribe, uses up its own count rather than the
            // upstream's.
            this.getAndIncrement();
            InnerCompletableObserver inner = new InnerCompletableObserver();
            // The inner observer is registered before subscribing so dispose() can reach it. Once
            // disposed, no new inner source is subscribed.
            if (!this.disposed && this.observers.add(inner)) {
                ((CompletableSource) ret).subscribe(inner);
            }
        }

        @Override
        public final void dispose() {
            // The flag is set before disposing, so an onNext running at the same time skips
            // subscribing to a new inner source.
            this.disposed = true;
            this.upstream.dispose();
            this.observers.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // Reflects only the upstream's state, not the inner sources'.
            return this.upstream.isDisposed();
        }

        @Override
        public final void onError(Throwable e) {
            AtomicThrowable errors = this.errors;
            // addThrowable fails once errors has been terminated, so an error arriving after the
            // stream ended goes to the global RxJava error handler instead.
            if (!errors.addThrowable(e)) {
                RxJavaPlugins.onError(e);
                return;
            }
            this.dispose();
            // getAndSet(0) zeroes the count so that no later onComplete can reach exactly zero.
            // With a count of 2, this returns 2 and the error is delivered; a later inner
            // completion decrements to -1 and sends nothing.
            if (this.getAndSet(0) > 0) {
                Throwable terminated = errors.terminate();
                this.downstream.onError(terminated);
            }
        }

        /**
         * Holds its own subscription in the AtomicReference so it can be disposed individually or
         * through the parent's composite.
         */
        public final class InnerCompletableObserver extends AtomicReference<Disposable>
                implements CompletableObserver, Disposable {
            @Override
            public final void onComplete() {
                FlatMapCompletableObserver<T> parent = FlatMapCompletableObserver.this;
                // delete only removes the finished observer from the composite without disposing
                // it, keeping the composite from growing with completed sources.
                parent.observers.delete(this);
                parent.onComplete();
            }

            @Override
            public final void onSubscribe(Disposable d) {
                // Stores the subscription once; if this observer was already disposed, the
                // incoming Disposable is disposed at once.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public final void dispose() {
                DisposableHelper.dispose(this);
            }

            @Override
            public final boolean isDisposed() {
                return DisposableHelper.isDisposed((Disposable) this.get());
            }

            @Override
            public final void onError(Throwable e) {
                FlatMapCompletableObserver<T> parent = FlatMapCompletableObserver.this;
                parent.observers.delete(this);
                parent.onError(e);
            }
        }
    }
}
