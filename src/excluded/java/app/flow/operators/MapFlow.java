/*
 * Transforms each source item with a mapper before passing it on. MapSubscriber acts as both
 * subscriber and subscription between the source and downstream. Requests go to the source
 * one-for-one and cancel reaches the source. Items, errors and completion pass through, with items
 * mapped on the way.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class MapFlow<T, U> extends Flow<U> {
    public final Function1<? super T, ? extends U> mapper;
    public final Publisher<T> source;

    public MapFlow(Publisher<T> publisher, Function1<? super T, ? extends U> function1) {
        this.source = publisher;
        this.mapper = function1;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super U> subscriber) {
        this.source.subscribe(new MapSubscriber<>(subscriber, this.mapper));
    }


    public static final class MapSubscriber<T, U> implements Subscriber<T>, Subscription {
        public final Subscriber<? super U> downstream;
        public final Function1<? super T, ? extends U> mapper;
        public volatile boolean cancelled;
        /**
         * Tracks downstream demand: request adds to it and each mapped item takes one off.
         */
        public final AtomicLong requested = new AtomicLong();
        public volatile boolean done;
        public final AtomicReference<Subscription> upstream = new AtomicReference<>();


        public MapSubscriber(Subscriber<? super U> subscriber, Function1<? super T, ? extends U> function1) {
            this.downstream = subscriber;
            this.mapper = function1;
        }

        @Override
        public final void cancel() {
            // Stops the source and sets cancelled, after which onNext, onComplete and onError send
            // nothing more downstream.
            SubscriptionUtils.cancelSubscription(this.upstream);
            this.cancelled = true;
        }

        @Override
        public final void onComplete() {
            // Only the first terminal signal goes downstream, and none at all after cancel.
            if (!this.cancelled && !this.done) {
                this.downstream.onComplete();
                this.done = true;
            }
        }

        @Override
        public final void onError(@NonNull Throwable th) {
            if (!this.cancelled && !this.done) {
                this.downstream.onError(th);
                this.done = true;
                return;
            }
            // Errors that cannot go downstream, because of cancel or earlier termination, go to
            // FlowPlugins.onError.
            FlowPlugins.onError(th);
        }

        @Override
        public final void onNext(@NonNull T t) {
            if (!this.cancelled && !this.done) {
                U apply;
                try {
                    apply = this.mapper.apply(t);
                } catch (Throwable th) {
                    ErrorLogger.log(th);
                    // A throwing mapper cancels the source and ends downstream with that error.
                    // done then blocks the source's later signals.
                    SubscriptionUtils.cancelSubscription(this.upstream);
                    this.done = true;
                    this.downstream.onError(th);
                    return;
                }
                this.downstream.onNext(apply);
                SubscriptionUtils.produced(this.requested, 1L);
            }
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            // Downstream is handed this object, so its requests and cancel pass through the checks
            // here.
            if (SubscriptionUtils.setOnce(this.upstream, subscription)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void request(long j) {
            if (SubscriptionUtils.validateRequest(this.downstream, j)) {
                SubscriptionUtils.addRequested(this.requested, j);
                // Demand passes through unchanged, since each source item yields exactly one
                // mapped item. Example: request(3) asks the source for 3.
                this.upstream.get().request(j);
            }
        }
    }
}
