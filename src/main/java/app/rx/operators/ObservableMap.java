/*
 * Applies a mapper to each upstream item and forwards the result through a MapObserver created per
 * subscription. A mapper exception or null result disposes the upstream and ends the stream with
 * onError. Later items are then ignored through the done flag kept by the base observer.
 */
package app.rx.operators;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class ObservableMap<T, U> extends SourceObservable<T, U> {
    public final Function<? super T, ? extends U> mapper;

    public ObservableMap(Observable source, Function mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super U> observer) {
        MapObserver<T, U> mapObserver = new MapObserver<>(observer, this.mapper);
        ((Observable) this.source).subscribe(mapObserver);
    }

    public static final class MapObserver<T, U> extends BasicFuseableObserver<T, U> {
        public final Function<? super T, ? extends U> mapper;

        public MapObserver(Observer<? super U> downstream, Function<? super T, ? extends U> mapper) {
            super(downstream);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T value) {
            // done is set by the base observer on a terminal event, so items arriving after an
            // error or completion are dropped.
            if (done) {
                return;
            }

            Object obj;
            try {
                obj = this.mapper.apply(value);
                // RxJava streams carry no nulls; a null result throws NullPointerException with
                // this message, which the catch below turns into onError.
                ObjectHelper.requireNonNull(obj, "The mapper function returned a null value.");
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                this.upstream.dispose();
                this.onError(error);
                return;
            }

            this.downstream.onNext((U) obj);
        }

        @Override
        public final int requestFusion(int mode) {
            // 0 is the NONE mode, so no fusion is granted to a downstream that asks for it.
            return 0;
        }

        @Override
        public final U poll() throws Exception {
            // A null from qd.poll() is returned as is, without calling the mapper.
            T item = this.qd.poll();
            if (item != null) {
                // The mapper runs when the value is taken out; an exception or null result here
                // propagates to the caller of poll instead of going through onError.
                U result = this.mapper.apply(item);
                ObjectHelper.requireNonNull(result, "The mapper function returned a null value.");
                return result;
            }

            return null;
        }
    }

}
