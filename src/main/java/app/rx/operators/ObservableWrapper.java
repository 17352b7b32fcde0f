/*
 * Adapts a Flowable into an Observable. Each observer gets a WrapperSubscriber that subscribes to
 * the Flowable, requests all items at once and forwards every signal unchanged. An Observable has
 * no backpressure, so the unbounded request lets the Flowable emit freely, and disposal is turned
 * into cancelling the Subscription.
 */
package app.rx.operators;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;

public final class ObservableWrapper<T> extends Observable<T> {

    public final Flowable source;

    public ObservableWrapper(Flowable source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        WrapperSubscriber<T> wrapperSubscriber = new WrapperSubscriber<>(observer);
        this.source.subscribe(wrapperSubscriber);
    }

    public static final class WrapperSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        public Subscription subscription;
        public final Observer<? super T> downstream;

        public WrapperSubscriber(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onNext(T value) {
            this.downstream.onNext(value);
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // validate rejects a second Subscription. The downstream's onSubscribe runs before the
            // request, so the observer is ready even if items arrive synchronously inside request.
            if (SubscriptionHelper.validate(this.subscription, s)) {
                this.subscription = s;
                this.downstream.onSubscribe(this);
                // Request without limit.
                this.subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void dispose() {
            // Requires onSubscribe to have run, since subscription is null before that.
            this.subscription.cancel();
            // Marking the field CANCELLED is what makes isDisposed() report true afterwards.
            this.subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.subscription == SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
