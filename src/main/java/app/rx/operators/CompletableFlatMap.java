package app.rx.operators;

import B8.k_2;

import F7.o_2;
import F7.q_2;

import com.google.android.gms.measurement.internal.K_2;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps each upstream value to an inner source and completes once upstream and every inner source
 * have finished.
 */
public final class CompletableFlatMap<T> extends F7.c_2 {
    public final I7.c_2<? super T, ? extends F7.g_2> mapper;
    public final o_2 source;

    public CompletableFlatMap(o_2 source, I7.c_2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void d(F7.e_2 observer) {
        FlatMapCompletableObserver<T> flatMapCompletableObserver = new FlatMapCompletableObserver<>(observer, this.mapper);
        this.source.f(flatMapCompletableObserver);
    }

    public static final class FlatMapCompletableObserver<T> extends AtomicInteger implements H7.b_2, q_2<T> {
        public H7.b_2 upstream;
        public final H7.a_2 observers;
        public final W7.b_2 errors;
        public final I7.c_2<? super T, ? extends F7.g_2> mapper;
        public volatile boolean disposed;
        public final F7.e_2 downstream;

        public FlatMapCompletableObserver(F7.e_2 downstream, I7.c_2 mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.errors = new W7.b_2();
            this.observers = new H7.a_2();
            // One count for the upstream itself; each inner source adds one.
            this.lazySet(1);
        }

        @Override
        public final void a() {
            // Reaching zero means upstream and all inner sources are done. A collected error is
            // reported in place of completion.
            if (this.decrementAndGet() == 0) {
                Throwable error = this.errors.b();
                F7.e_2 downstream = this.downstream;
                if (error != null) {
                    downstream.onError(error);
                    return;
                }
                downstream.a();
            }
        }

        @Override
        public final void b(H7.b_2 upstream) {
            if (J7.b_2.t(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.b(this);
            }
        }

        @Override
        public final void c(T value) {
            Object ret;
            // If the mapper throws, the stream ends through onError and this value is not counted.
            try {
                ret = this.mapper.apply(value);
                k_2.U(ret, "The mapper returned a null CompletableSource");
                ret = (F7.g_2) ret;
            } catch (Throwable error) {
                K_2.s(error);
                this.upstream.g();
                this.onError(error);
                return;
            }

            // The count goes up before the inner subscribes, so an inner that finishes at once
            // cannot reach zero while upstream is still active.
            this.getAndIncrement();
            InnerCompletableObserver inner = new InnerCompletableObserver();
            if (!this.disposed && this.observers.a(inner)) {
                ((F7.g_2) ret).a(inner);
            }
        }

        @Override
        public final void g() {
            this.disposed = true;
            this.upstream.g();
            this.observers.g();
        }

        @Override
        public final boolean k() {
            return this.upstream.k();
        }

        @Override
        public final void onError(Throwable e) {
            W7.b_2 errors = this.errors;
            if (!errors.a(e)) {
                Y7.a_2.b(e);
                return;
            }
            this.g();
            // Zeroing the count lets only the first error through. A later completion then goes
            // from 0 to -1 and never hits 0, so downstream is not signalled twice.
            if (this.getAndSet(0) > 0) {
                Throwable terminated = errors.b();
                this.downstream.onError(terminated);
            }
        }

        public final class InnerCompletableObserver extends AtomicReference<H7.b_2>
                implements F7.e_2, H7.b_2 {
            @Override
            public final void a() {
                // The inner leaves the set before reporting, whether it completes or fails.
                FlatMapCompletableObserver<T> parent = FlatMapCompletableObserver.this;
                parent.observers.b(this);
                parent.a();
            }

            @Override
            public final void b(H7.b_2 d) {
                J7.b_2.r(this, d);
            }

            @Override
            public final void g() {
                J7.b_2.a(this);
            }

            @Override
            public final boolean k() {
                return J7.b_2.h((H7.b_2) this.get());
            }

            @Override
            public final void onError(Throwable e) {
                FlatMapCompletableObserver<T> parent = FlatMapCompletableObserver.this;
                parent.observers.b(this);
                parent.onError(e);
            }
        }
    }
}
