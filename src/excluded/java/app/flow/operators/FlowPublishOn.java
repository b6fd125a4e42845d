/*
 * Moves delivery of upstream signals onto the given executor. Each upstream item is queued and a
 * drain task is submitted. The drain, guarded by counter so that only one loop runs at a time,
 * emits queued items while requested is positive. Once a terminal signal has been recorded in wip
 * and the queue is empty, it delivers onError or onComplete. Downstream request calls add to
 * requested and are forwarded upstream at once, and cancel goes straight to the upstream
 * subscription.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowPublishOn<T> extends Flow<T> {

    public final Publisher<T> source;
    public final Executor executor;

    public FlowPublishOn(Publisher<T> source, Executor executor) {

        this.source = source;
        this.executor = executor;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new PublishOnSubscriber<>(downstream, executor));
    }

    public static final class PublishOnSubscriber<T> implements Subscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;
        /**
         * Set once in onSubscribe before this object is handed downstream, so request and cancel
         * find it already filled.
         */
        public final AtomicReference<Subscription> subscription = new AtomicReference<>();
        public final Executor executor;
        public final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();
        /**
         * Drain guard: non-zero while a drain runs, and each extra scheduled drain adds one, so
         * the running loop repeats instead of a second loop starting.
         */
        public final AtomicInteger counter = new AtomicInteger();
        /**
         * Outstanding downstream demand. The drain lowers it by one per emitted item and stops
         * emitting at zero, leaving further items queued.
         */
        public final AtomicLong requested = new AtomicLong();
        public final AtomicInteger wip = new AtomicInteger();
        public volatile Throwable error;

        public PublishOnSubscriber(Subscriber<? super T> downstream, Executor executor) {
            this.downstream = downstream;
            this.executor = executor;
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
            SubscriptionHelper.cancelSubscription(subscription);
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            if (SubscriptionHelper.setOnce(this.subscription, subscription)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(@NonNull T t) {
            // Each accepted item schedules its own drain task; if a drain is already running, the
            // new task only raises counter and returns.
            if (queue.offer(t)) {
                executor.execute(this::drain);
            }
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            // wip marks that a terminal signal arrived. Only the first terminal call records the
            // error, before raising wip, and schedules a drain.
            if (wip.get() == 0) {
                error = t;
                if (wip.getAndIncrement() == 0) {
                    executor.execute(this::drain);
                }
            }
        }

        @Override
        public final void onComplete() {
            if (wip.getAndIncrement() == 0) {
                executor.execute(this::drain);
            }
        }

        private void drain() {
            if (counter.getAndIncrement() != 0) {
                return;
            }
            // Example: while this loop runs, two more tasks raise counter from 1 to 3; subtracting
            // 1 leaves 2, so the loop runs again, and subtracting 2 then leaves 0 and it exits.
            int missed = 1;
            do {
                while (requested.get() > 0) {
                    T value = queue.poll();
                    if (value == null) {
                        break;
                    }
                    downstream.onNext(value);
                    SubscriptionHelper.produced(requested, 1L);
                }
                // The terminal signal is held back until every queued item has been emitted, so
                // with requested at zero it waits for a later drain.
                if (wip.get() > 0 && queue.isEmpty()) {
                    // counter stays non-zero so the terminal signal is delivered only once
                    if (error != null) {
                        downstream.onError(error);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }
                missed = counter.addAndGet(-missed);
            } while (missed != 0);
        }
    }
}
