/*
 * Downstream gets a SubscribeOnSubscriber as its subscription at once, and a MultiTaskRunnable
 * built from this flow and that subscriber is handed to the executor. Requests made before the
 * upstream subscription arrives pile up in deferred. onSubscribe replays them once, and after that
 * requests go straight upstream. Items and terminal signals pass through unchanged, and requested
 * tracks the demand still outstanding.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.dispatch.MultiTaskRunnable;

/**
 * Downstream receives its subscription on the calling thread at once, and the work handed to the
 * executor runs later.
 */
public final class FlowSubscribeOn<T> extends Flow<T> {

    public final Publisher<T> source;
    public final Executor executor;

    public FlowSubscribeOn(Publisher<T> source, Executor executor) {

        this.source = source;
        this.executor = executor;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        SubscribeOnSubscriber<T> subscriber = new SubscribeOnSubscriber<>(downstream);
        // Downstream may request before any upstream exists. Such demand is kept in deferred
        // until onSubscribe.
        downstream.onSubscribe(subscriber);
        try {
            executor.execute(new MultiTaskRunnable(this, subscriber, 3));
        } catch (Throwable t) {
            ErrorHandling.log(t);
            downstream.onError(t);
        }
    }

    public static final class SubscribeOnSubscriber<T> implements Subscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;
        public final AtomicReference<Subscription> subscription = new AtomicReference<>();
        public final AtomicLong requested = new AtomicLong();
        /**
         * deferred holds only demand that has not yet been forwarded upstream; getAndSet(0) in
         * both paths hands each unit on once.
         */
        private final AtomicLong deferred = new AtomicLong();

        public SubscribeOnSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validateRequest(downstream, n)) {
                SubscriptionHelper.addRequested(requested, n);
                Subscription s = subscription.get();
                // Before upstream arrives, the demand is only recorded.
                if (s != null) {
                    s.request(n);
                } else {
                    // Upstream may arrive between the first read and this add, after onSubscribe
                    // has already emptied deferred. The second read catches that case and forwards
                    // the leftover itself.
                    SubscriptionHelper.addRequested(deferred, n);
                    s = subscription.get();
                    if (s != null) {
                        long r = deferred.getAndSet(0L);
                        if (r > 0) {
                            s.request(r);
                        }
                    }
                }
            }
        }

        @Override
        public final void cancel() {
            SubscriptionHelper.cancelSubscription(subscription);
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            // setOnce keeps only the first upstream subscription, so deferred demand is replayed
            // to one subscription only.
            if (SubscriptionHelper.setOnce(this.subscription, subscription)) {
                // Replays demand gathered before upstream arrived. Requests of 2 and 3 become one
                // request of 5.
                long r = deferred.getAndSet(0L);
                if (r > 0) {
                    subscription.request(r);
                }
            }
        }

        @Override
        public final void onNext(@NonNull T t) {
            downstream.onNext(t);
            // Keeps requested equal to the demand still outstanding.
            SubscriptionHelper.produced(requested, 1L);
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }
    }

}
