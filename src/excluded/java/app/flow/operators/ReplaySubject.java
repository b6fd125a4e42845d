/*
 * A multicast subject that also keeps the most recent items, up to capacity, in a buffer. A new
 * subscriber first receives every buffered item synchronously. It then gets either the stored
 * terminal signal or a place in the subscriber queue for live items. Live items are appended to
 * the buffer and sent to all current subscribers, and demand is only checked for being positive.
 * Terminal signals go to current subscribers, the queue is cleared, and done blocks later signals.
 */
package app.flow.operators;

import static app.flow.operators.SubscriptionUtils.validateRequest;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Subject;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;
import com.smaato.sdk.core.util.Optional;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ReplaySubject<T> extends Subject<T> {

    public final int capacity;

    public ConcurrentLinkedQueue subscribers;
    public final ConcurrentLinkedQueue buffer;

    public volatile boolean done;
    public volatile Throwable error;

    public volatile T latest;

    public ReplaySubject(int capacity) {
        this.subscribers = new ConcurrentLinkedQueue<ReplaySubscription<T>>();
        this.buffer = new ConcurrentLinkedQueue();
        this.capacity = capacity;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        ReplaySubscription<T> subscription = new ReplaySubscription<>(downstream, subscribers);
        downstream.onSubscribe(subscription);
        try {
            // Buffered items are replayed without regard to requests. Items still buffered after
            // termination reach a late subscriber before its terminal signal.
            for (Object b : buffer) {
                @SuppressWarnings("unchecked")
                T t = (T) b;
                subscription.downstream.onNext(t);
            }
            if (done) {
                if (error != null) {
                    Throwable e = error;
                    subscription.downstream.onError(e);
                } else subscription.downstream.onComplete();
            } else subscribers.add(subscription);
        } catch (Throwable e) {
            // A throw from the downstream during replay stops the replay and is delivered to that
            // downstream as onError.
            ErrorLogger.log(e);
            downstream.onError(e);
        }
    }

    @Override
    public final void onNext(@NonNull T t) {
        if (done) return;
        boolean offered;
        try {
            // Drop the oldest item once the buffer is full.
            if (buffer.size() >= capacity) buffer.remove();
            offered = buffer.offer(t);
        } catch (Throwable e) {
            ErrorLogger.log(e);
            onError(e);
            return;
        }
        // offer on a ConcurrentLinkedQueue returns true, so live delivery follows every append
        // that did not throw.
        if (offered) {
            latest = t;
            for (Object item : subscribers) {
                @SuppressWarnings("unchecked")
                ReplaySubscription<T> subscription = (ReplaySubscription<T>) item;
                subscription.downstream.onNext(t);
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        if (done) return;
        if (error != null) FlowPlugins.onError(e);
        else {
            error = e;
            for (Object item : subscribers) {
                @SuppressWarnings("unchecked")
                ReplaySubscription<T> subscription = (ReplaySubscription<T>) item;
                subscription.downstream.onError(e);
            }
            subscribers.clear();
            done = true;
        }
    }

    @Override
    public final void onComplete() {
        if (done) return;
        for (Object item : subscribers) {
            @SuppressWarnings("unchecked")
            ReplaySubscription<T> subscription = (ReplaySubscription<T>) item;
            subscription.downstream.onComplete();
        }
        subscribers.clear();
        done = true;
    }

    @NonNull
    @Override
    public final Optional<T> lastValue() {
        return Optional.of(latest);
    }


    public static final class ReplaySubscription<T> implements Subscription {

        public final Subscriber<? super T> downstream;
        public final ConcurrentLinkedQueue subscribers;

        public ReplaySubscription(Subscriber<? super T> downstream, ConcurrentLinkedQueue subscribers) {
            this.downstream = downstream;
            this.subscribers = subscribers;
        }

        @Override
        public final void request(long n) {
            // The result is unused: a non-positive amount only errors the downstream.
            validateRequest(downstream, n);
        }

        /**
         * Cancel removes the subscriber from the subject's list, so it gets no further signals.
         */
        @Override
        public final void cancel() {
            subscribers.remove(this);
        }
    }
}
