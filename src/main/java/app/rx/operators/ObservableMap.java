package app.rx.operators;

import B8.k_2;

import F7.o_2;
import F7.q_2;

import com.google.android.gms.measurement.internal.K_2;

public final class ObservableMap<T, U> extends SourceObservable<T, U> {
    public final I7.c_2<? super T, ? extends U> mapper;

    public ObservableMap(o_2 source, I7.c_2 mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public final void g(q_2<? super U> observer) {
        MapObserver<T, U> mapObserver = new MapObserver<>(observer, this.mapper);
        ((o_2) this.source).f(mapObserver);
    }

    /**
     * Applies mapper to each value before passing it on.
     */
    public static final class MapObserver<T, U> extends M7.a_2<T, U> {
        public final I7.c_2<? super T, ? extends U> mapper;

        public MapObserver(q_2<? super U> downstream, I7.c_2<? super T, ? extends U> mapper) {
            super(downstream);
            this.mapper = mapper;
        }

        @Override
        public final void c(T value) {
            if (v) {
                return;
            }

            Object obj;
            // If the mapper throws, the stream ends through onError and nothing is emitted for
            // this value.
            try {
                obj = this.mapper.apply(value);
                k_2.U(obj, "The mapper function returned a null value.");
            } catch (Throwable error) {
                K_2.s(error);
                this.t.g();
                this.onError(error);
                return;
            }

            this.s.c((U) obj);
        }

        @Override
        public final int m() {
            return 0;
        }

        @Override
        public final U poll() {
            // A null from u.poll() is returned as is, without calling the mapper.
            T item = this.u.poll();
            if (item != null) {
                U result = this.mapper.apply(item);
                k_2.U(result, "The mapper function returned a null value.");
                return result;
            }

            return null;
        }
    }

}
