package app.rx.operators;

import F7.k_2;
import F7.o_2;
import F7.q_2;

/**
 * Bridges a source that takes a subscriber with a subscription to an observer, forwarding every
 * signal as it arrives.
 */
public final class ObservableWrapper<T> extends o_2<T> {

    public final F7.h_2 source;

    public ObservableWrapper(F7.h_2 source) {
        this.source = source;
    }

    @Override
    public final void g(q_2<? super T> observer) {
        WrapperSubscriber<T> wrapperSubscriber = new WrapperSubscriber<>(observer);
        this.source.b(wrapperSubscriber);
    }

    public static final class WrapperSubscriber<T> implements k_2<T>, H7.b_2 {
        public sa.c_2 subscription;
        public final q_2<? super T> downstream;

        public WrapperSubscriber(q_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void a() {
            this.downstream.a();
        }

        @Override
        public final void c(T value) {
            this.downstream.c(value);
        }

        @Override
        public final void d(sa.c_2 s) {
            if (V7.d_2.q(this.subscription, s)) {
                this.subscription = s;
                // Downstream gets this handle before the request, so it has the handle before any
                // item the request lets through.
                this.downstream.b(this);
                // Request without limit.
                this.subscription.h(Long.MAX_VALUE);
            }
        }

        @Override
        public final void g() {
            this.subscription.cancel();
            // Marking the field CANCELLED is what makes k() report true afterwards.
            this.subscription = V7.d_2.CANCELLED;
        }

        @Override
        public final boolean k() {
            return this.subscription == V7.d_2.CANCELLED;
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
