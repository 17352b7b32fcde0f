package app.rx;

import observable.Observable;

import streams.Completable;
import streams.CompletableObserver;
import streams.CompletableSource;
import streams.ActivityType;

import com.google.android.gms.measurement.internal.K_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps each upstream item to a CompletableSource and subscribes this same observer to it, so inner
 * completion completes downstream.
 */
public final class FlatMapCompletable<T> extends Completable {
    public final Observable source;
    public final functions.Function<? super T, ? extends CompletableSource> mapper;

    public static final class FlatMapCompletableObserver<T> extends AtomicReference<disposables.Disposable> implements ActivityType<T>, CompletableObserver, disposables.Disposable {
        public final CompletableObserver downstream;
        public final functions.Function<? super T, ? extends CompletableSource> mapper;

        public FlatMapCompletableObserver(CompletableObserver completableObserver, functions.Function<? super T, ? extends CompletableSource> function) {
            this.downstream = completableObserver;
            this.mapper = function;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onSubscribe(disposables.Disposable disposable) {
            disposal.DisposableHelper.m(this, disposable);
        }

        @Override
        public final void onNext(T t) {
            CompletableSource completableSource;
            try {
                Object result = this.mapper.apply(t);
                // A null from the mapper becomes an error here instead of failing later on
                // subscribe.
                checks.ObjectHelper.requireNonNull(result, "The mapper returned a null CompletableSource");
                completableSource = (CompletableSource) result;
            } catch (Throwable error) {
                K_2.s(error);
                // When the mapper fails, the error goes downstream and the item produces no inner
                // subscription.
                onError(error);
                return;
            }
            // If the observer was disposed in the meantime, the inner source is never subscribed.
            if (!isDisposed()) {
                // The inner source calls back onSubscribe, onComplete or onError on this observer,
                // and each is forwarded downstream.
                completableSource.subscribe(this);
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
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }
    }

    public FlatMapCompletable(Observable observable, functions.Function<? super T, ? extends CompletableSource> function) {
        this.source = observable;
        this.mapper = function;
    }

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        FlatMapCompletableObserver<T> observer = new FlatMapCompletableObserver<>(completableObserver, this.mapper);
        // Downstream receives the observer before the source is subscribed, so it can cancel
        // early.
        completableObserver.onSubscribe(observer);
        Observable source = this.source;
        // Subscribes the source directly; failures other than NPE are wrapped in an NPE
        try {
            source.subscribeActual(observer);
        } catch (NullPointerException error) {
            // Rethrown as is, so an NPE is never wrapped a second time.
            throw error;
        } catch (Throwable error) {
            K_2.s(error);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(error);
            throw wrapped;
        }
    }
}
