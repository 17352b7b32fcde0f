package app.rx.operators;

import F7.o_2;
import F7.p_2;
import F7.q_2;

/**
 * Forwards every signal unchanged. Downstream is handed this wrapper, not the upstream handle
 * itself.
 */
public final class ObservablePassThrough<T> extends SourceObservable<T, T> {

    public ObservablePassThrough(p_2 source) {
        super(source);
    }

    @Override
    public final void g(q_2<? super T> observer) {
        PassThroughObserver<T> wrapperSubscriber = new PassThroughObserver<>(observer);
        ((o_2) this.source).f(wrapperSubscriber);
    }

    public static final class PassThroughObserver<T> implements q_2<T>, H7.b_2 {
        public H7.b_2 upstream;
        public final q_2<? super T> downstream;

        public PassThroughObserver(q_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void a() {
            this.downstream.a();
        }

        @Override
        public final void b(H7.b_2 d) {
            if (J7.b_2.t(this.upstream, d)) {
                this.upstream = d;
                this.downstream.b(this);
            }
        }

        @Override
        public final void c(T value) {
            this.downstream.c(value);
        }

        @Override
        public final void g() {
            this.upstream.g();
        }

        @Override
        public final boolean k() {
            return this.upstream.k();
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
