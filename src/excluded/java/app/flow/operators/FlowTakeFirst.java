/*
 * Passes on only the first item from the source, then completes downstream and cancels the source.
 * Downstream receives the source's own Subscription in onSubscribe, so its request and cancel
 * calls go directly upstream. The done flag drops every signal that follows the first item or
 * terminal event.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class FlowTakeFirst<T> extends Flow<T> {

    public final Publisher<T> source;

    public FlowTakeFirst(Publisher<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new TakeFirstSubscriber<>(downstream));
    }

    public static final class TakeFirstSubscriber<T> implements Subscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;
        public final AtomicReference<Subscription> subscription = new AtomicReference<>();
        public volatile boolean done;

        public TakeFirstSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validateRequest(downstream, n)) {
                subscription.get().request(n);
            }
        }

        @Override
        public final void cancel() {
            SubscriptionHelper.cancelSubscription(subscription);
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            if (SubscriptionHelper.setOnce(this.subscription, subscription)) {
                // Because the upstream subscription is handed on as it is, downstream demand and
                // cancellation bypass this object's own request and cancel.
                downstream.onSubscribe(subscription);
            }
        }

        @Override
        public final void onNext(@NonNull T t) {
            if (done) {
                return;
            }
            // The order is the item, then completion, then cancelling upstream, so downstream sees
            // a finished stream of one item; anything the source sends afterwards is dropped by
            // done.
            downstream.onNext(t);
            downstream.onComplete();
            cancel();
            done = true;
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            if (done) {
                return;
            }
            downstream.onError(t);
            done = true;
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            downstream.onComplete();
            done = true;
        }
    }
}
