/*
 * Runs a Maybe, maps its value to a CompletableSource and completes or fails with that source.
 * subscribeActual hands one observer to downstream and then subscribes it to the Maybe; on success
 * the same observer subscribes to the mapped source, so its AtomicReference holds the current
 * upstream and dispose reaches whichever one is running. An empty Maybe completes downstream
 * directly, and errors from either stage go straight through.
 */
package app.rx;

import io.reactivex.Maybe;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapCompletable<T> extends Completable {
    public final Maybe source;
    public final Function<? super T, ? extends CompletableSource> mapper;

    public static final class FlatMapCompletableObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, CompletableObserver, Disposable {
        public final CompletableObserver downstream;
        public final Function<? super T, ? extends CompletableSource> mapper;

        public FlatMapCompletableObserver(CompletableObserver completableObserver, Function<? super T, ? extends CompletableSource> function) {
            this.downstream = completableObserver;
            this.mapper = function;
        }

        @Override
        public final void onComplete() {
            // Reached both for an empty Maybe and when the inner source completes.
            this.downstream.onComplete();
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // replace, not set: the inner source's disposable overwrites the finished Maybe's
            // without disposing it, and is disposed at once if downstream has already disposed.
            DisposableHelper.replace(this, disposable);
        }

        @Override
        public final void onSuccess(T t) {
            CompletableSource completableSource;
            try {
                Object result = this.mapper.apply(t);
                // A null result becomes a NullPointerException and is reported through onError
                // like a thrown one; fatal errors are rethrown instead.
                ObjectHelper.requireNonNull(result, "The mapper returned a null CompletableSource");
                completableSource = (CompletableSource) result;
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                onError(error);
                return;
            }
            // Downstream may have disposed while mapper ran; in that case the inner source is
            // never subscribed.
            if (!isDisposed()) {
                completableSource.subscribe(this);
            }
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }
    }

    public FlatMapCompletable(Maybe observable, Function<? super T, ? extends CompletableSource> function) {
        this.source = observable;
        this.mapper = function;
    }

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        FlatMapCompletableObserver<T> observer = new FlatMapCompletableObserver<>(completableObserver, this.mapper);
        // onSubscribe comes before the Maybe subscription so downstream can dispose before any
        // signal.
        completableObserver.onSubscribe(observer);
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
