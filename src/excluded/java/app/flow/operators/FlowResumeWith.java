/*
 * Switches to a fallback publisher when the source completes without emitting any item.
 * ResumeSubscriber serves both the source and the fallback. It holds the current upstream
 * subscription, starting from the CHECKED_EMPTY marker, and counts outstanding demand in
 * requested, so demand the source left unmet is requested again from the fallback. The factory is
 * called only on that empty completion; errors, and completions after at least one item, pass
 * straight downstream.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowResumeWith<T> extends Flow<T> {

    public final Publisher<T> source;
    public final Callable<? extends Publisher<? extends T>> fallbackFactory;

    public FlowResumeWith(Publisher<T> source,
                          Callable<? extends Publisher<? extends T>> fallbackFactory) {
        this.source = source;
        this.fallbackFactory = fallbackFactory;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new ResumeSubscriber<>(downstream, fallbackFactory));
    }

    public static final class ResumeSubscriber<T> implements Subscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;
        /**
         * CHECKED_EMPTY marks that no upstream has subscribed yet; onSubscribe uses it to tell the
         * source's subscription from the fallback's.
         */
        public final AtomicReference<Subscription> subscription = new AtomicReference<>(SubscriptionHelper.CHECKED_EMPTY);
        public final AtomicLong requested = new AtomicLong();
        public final Callable<? extends Publisher<? extends T>> publisherSupplier;
        public volatile boolean hasValue;
        public volatile boolean subscribedFallback;
        public volatile boolean done;
        public volatile boolean cancelled;

        public ResumeSubscriber(Subscriber<? super T> downstream,
                                Callable<? extends Publisher<? extends T>> publisherSupplier) {
            this.downstream = downstream;
            this.publisherSupplier = publisherSupplier;
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validateRequest(downstream, n)) {
                SubscriptionHelper.addRequested(requested, n);
                subscription.get().request(n);
            }
        }

        @Override
        public final void cancel() {
            if (cancelled || done) {
                return;
            }
            SubscriptionHelper.cancelSubscription(subscription);
            cancelled = true;
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            // A previous subscription, which is the source's when the fallback subscribes, is
            // cancelled before being replaced.
            Subscription s = this.subscription.get();
            if (SubscriptionHelper.CHECKED_EMPTY != s) {
                s.cancel();
            }
            boolean won = false;
            // Retries the swap while the reference still holds s; if another thread has changed it
            // in the meantime, for example through cancel, the new subscription is not installed.
            for (;;) {
                if (this.subscription.compareAndSet(s, subscription)) {
                    won = true;
                    break;
                }
                if (this.subscription.get() != s) {
                    break;
                }
            }
            if (won) {
                // Only the first upstream passes this object downstream; the fallback instead
                // receives the demand still outstanding, so 5 requested with none produced gives
                // request(5).
                if (s == SubscriptionHelper.CHECKED_EMPTY) {
                    downstream.onSubscribe(this);
                } else if (requested.get() > 0) {
                    subscription.request(requested.get());
                }
            }
        }

        @Override
        public final void onNext(@NonNull T item) {
            if (cancelled || done) {
                return;
            }
            SubscriptionHelper.produced(requested, 1L);
            downstream.onNext(item);
            // Once set, a later completion ends the stream instead of switching to the fallback.
            hasValue = true;
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            if (cancelled || done) {
                // Errors arriving after cancel or termination go to the FlowPlugins handler
                // instead of downstream.
                FlowPlugins.onError(t);
                return;
            }
            downstream.onError(t);
            done = true;
        }

        @Override
        public final void onComplete() {
            if (cancelled || done) {
                return;
            }
            if (subscribedFallback || hasValue) {
                downstream.onComplete();
                done = true;
                return;
            }
            // Set before subscribing, so the fallback's own completion goes downstream instead of
            // starting another fallback.
            subscribedFallback = true;
            Publisher<? extends T> fallback;
            try {
                fallback = publisherSupplier.call();
            } catch (Throwable t) {
                ErrorHandling.log(t);
                // A factory failure cancels the current subscription and reports the thrown error
                // downstream.
                SubscriptionHelper.cancelSubscription(subscription);
                downstream.onError(t);
                return;
            }

            fallback.subscribe(this);
        }
    }
}
