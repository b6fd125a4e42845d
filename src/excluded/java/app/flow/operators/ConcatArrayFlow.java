/*
 * Plays the given publishers one after another into a single downstream, subscribing to the next
 * one only when the current one completes. ConcatSubscriber is both the subscriber to each source
 * and the subscription handed downstream. Requests are added to a shared counter and passed to the
 * current upstream, each item decrements that counter, and a newly subscribed source receives
 * whatever is still outstanding. subscribeActual starts the chain by calling onComplete once,
 * which subscribes to the first source. An error from any source ends the whole stream.
 */
package app.flow.operators;

import static app.flow.operators.SubscriptionUtils.CHECKED_EMPTY;
import static app.flow.operators.SubscriptionUtils.addRequested;
import static app.flow.operators.SubscriptionUtils.cancelSubscription;
import static app.flow.operators.SubscriptionUtils.produced;
import static app.flow.operators.SubscriptionUtils.validateRequest;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcatArrayFlow<T> extends Flow<T> {

    public final Publisher<? extends T>[] sources;

    public ConcatArrayFlow(Publisher<? extends T>[] sources) {
        this.sources = sources;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        ConcatSubscriber<T> subscription = new ConcatSubscriber<>(downstream, sources);
        downstream.onSubscribe(subscription);
        subscription.onComplete();
    }

    public static final class ConcatSubscriber<T> implements Subscriber<T>, Subscription {

        public final AtomicReference<Subscription> upstream;
        public final AtomicInteger wip;
        public final AtomicLong requested;

        public final Subscriber<? super T> downstream;
        public final Publisher<? extends T>[] sources;

        /**
         * Index of the next source to subscribe. It is advanced only inside the wip loop of
         * onComplete.
         */
        public volatile int index;
        public volatile boolean cancelled;
        public volatile boolean done;

        public ConcatSubscriber(Subscriber<? super T> downstream, Publisher<? extends T>[] sources) {
            // Starts as CHECKED_EMPTY, so a request made before the first source subscribes is
            // only validated, while the amount is kept in requested.
            this.upstream = new AtomicReference<>(CHECKED_EMPTY);
            this.wip = new AtomicInteger();
            this.requested = new AtomicLong();
            this.downstream = downstream;
            this.sources = sources;
        }

        @Override
        public final void request(long n) {
            if (validateRequest(downstream, n)) {
                addRequested(requested, n);
                upstream.get().request(n);
            }
        }

        @Override
        public final void cancel() {
            cancelSubscription(upstream);
            // After this, later items and completions are ignored and later errors go to
            // FlowPlugins.
            cancelled = true;
        }

        @Override
        public final void onSubscribe(@NonNull Subscription s) {
            Subscription current = upstream.get();
            if (CHECKED_EMPTY != current) current.cancel();
            // Swap in the new upstream unless another one replaced the current one meanwhile.
            boolean replaced;
            for (; ; ) {
                if (upstream.compareAndSet(current, s)) {
                    replaced = true;
                    break;
                }
                if (upstream.get() != current) {
                    replaced = false;
                    break;
                }
            }
            // Example: the downstream requested 5 and the first source emitted 3 before
            // completing, so requested is 2 and the next source is asked for 2.
            if (replaced && requested.get() > 0) {
                s.request(requested.get());
            }
        }

        @Override
        public final void onNext(@NonNull T t) {
            if (!cancelled && !done) {
                downstream.onNext(t);
                // Keeps requested equal to the demand not yet met, which the next source inherits
                // in onSubscribe.
                produced(requested, 1);
            }
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            if (!cancelled && !done) {
                downstream.onError(t);
                done = true;
            } else FlowPlugins.onError(t);
        }

        // Subscribes to the next source each time the current one completes.
        @Override
        public final void onComplete() {
            if (!cancelled && !done) {
                // A source that completes synchronously inside subscribe re-enters here. It only
                // raises wip, and the loop below moves on to the next source instead of recursing.
                if (wip.getAndIncrement() != 0) return;
                else {
                    int missed = 1;
                    do {
                        // Past the last source the downstream completes. With an empty array this
                        // happens on the very first call from subscribeActual.
                        if (index == sources.length) {
                            downstream.onComplete();
                            return;
                        } else {
                            Publisher<? extends T> next = sources[index];
                            next.subscribe(this);
                            index++;
                            // A nonzero result means another completion arrived during this pass,
                            // so the loop subscribes to the next source again.
                            missed = wip.addAndGet(-missed);
                        }
                    } while (missed != 0);
                }
            }
        }
    }
}
