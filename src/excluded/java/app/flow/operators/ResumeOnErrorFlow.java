/*
 * Mirrors a source and, on its first error, switches to a fallback publisher that resumeFunction
 * builds from that error. ResumeSubscriber subscribes to both the source and the fallback, and it
 * is the only subscription the downstream sees. requested tracks unmet demand, so the fallback
 * continues where the source stopped. Only one switch happens: an error from the fallback is
 * forwarded downstream. A completion from either publisher, or a cancel, ends the stream.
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
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ResumeOnErrorFlow<T> extends Flow<T> {

    public final Publisher<T> source;
    public final Function1<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;

    public ResumeOnErrorFlow(Publisher<T> source, Function1<? super Throwable, ? extends Publisher<? extends T>> resumeFunction) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new ResumeSubscriber<>(downstream, resumeFunction));
    }

    public static final class ResumeSubscriber<T> implements Subscriber<T>, Subscription {

        public final AtomicReference<Subscription> upstream;
        public final AtomicLong requested;

        public final Subscriber<? super T> downstream;
        public final Function1<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;

        public volatile boolean cancelled;
        public volatile boolean done;
        public volatile Throwable error;

        public ResumeSubscriber(Subscriber<? super T> downstream, Function1<? super Throwable, ? extends Publisher<? extends T>> resumeFunction) {
            // CHECKED_EMPTY marks that no upstream has arrived yet. onSubscribe uses it to tell
            // the source's subscription from the fallback's.
            this.upstream = new AtomicReference<>(CHECKED_EMPTY);
            this.requested = new AtomicLong();
            this.downstream = downstream;
            this.resumeFunction = resumeFunction;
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
            // Guarded by both flags, so a cancel after a terminal signal does nothing.
            if (!cancelled && !done) {
                cancelSubscription(upstream);
                cancelled = true;
            }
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
            if (replaced) {
                // Only the first subscription is announced downstream. The fallback's subscription
                // is asked for the outstanding demand instead. Example: the downstream requested
                // 10 and the source emitted 4 before failing, so the fallback is asked for 6.
                if (CHECKED_EMPTY == current) downstream.onSubscribe(this);
                else if (requested.get() > 0) s.request(requested.get());
            }
        }

        @Override
        public final void onNext(@NonNull T t) {
            if (!cancelled && !done) {
                downstream.onNext(t);
                produced(requested, 1);
            }
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            if (!cancelled && !done) {
                // error is non-null only after a switch, so this branch handles an error from the
                // fallback.
                if (error != null) {
                    downstream.onError(t);
                    done = true;
                } else {
                    // Stored before resumeFunction runs, so a later error from the fallback is
                    // forwarded instead of resumed again.
                    error = t;
                    Publisher<? extends T> fallback;
                    try {
                        fallback = resumeFunction.apply(t);
                    } catch (Throwable e) {
                        ErrorLogger.log(e);
                        // The failed source's subscription is cancelled, and the exception from
                        // resumeFunction, not the source's error, goes downstream.
                        cancelSubscription(upstream);
                        downstream.onError(e);
                        return;
                    }
                    // Subscribing with this makes onSubscribe swap the fallback in as the
                    // upstream.
                    fallback.subscribe(this);
                }
            } else FlowPlugins.onError(t);
        }

        @Override
        public final void onComplete() {
            if (!cancelled && !done) {
                downstream.onComplete();
                done = true;
            }
        }
    }
}
