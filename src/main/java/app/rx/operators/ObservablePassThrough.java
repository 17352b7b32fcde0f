/*
 * Forwards every upstream signal unchanged to one observer per subscription, with a
 * PassThroughObserver in between. The observer hands itself downstream as the Disposable, so
 * dispose and isDisposed reach the upstream, while items, errors and completion pass straight
 * through with no checks or state of their own.
 */
package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservablePassThrough<T> extends SourceObservable<T, T> {

    /**
     * The source is cast to Observable when subscribed, so the argument must be an Observable, not
     * just an ObservableSource.
     */
    public ObservablePassThrough(ObservableSource source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        PassThroughObserver<T> wrapperSubscriber = new PassThroughObserver<>(observer);
        ((Observable) this.source).subscribe(wrapperSubscriber);
    }

    public static final class PassThroughObserver<T> implements Observer<T>, Disposable {
        public Disposable upstream;
        public final Observer<? super T> downstream;

        public PassThroughObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // validate rejects a second upstream Disposable; only the first one is kept and
            // announced downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            this.downstream.onNext(value);
        }

        @Override
        public final void dispose() {
            // No flag of its own: disposal state is whatever the upstream reports.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
