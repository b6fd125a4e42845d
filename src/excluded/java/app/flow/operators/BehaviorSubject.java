/*
 * A multicast subject: each item passed to onNext goes to every subscriber registered at that
 * moment, and the item is kept for lastValue. Subscribers live in a concurrent queue that is
 * shared with each BehaviorSubscription, whose cancel removes that subscription from the queue.
 * When onError or onComplete runs, the queue is cleared and done is set, so later subscribers
 * receive only the stored terminal signal. Requests are checked only for being positive, and items
 * are sent regardless of the amount requested.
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

public final class BehaviorSubject<T> extends Subject<T> {

    public ConcurrentLinkedQueue subscribers;

    public volatile boolean done;
    public volatile Throwable error;
    public volatile T latest;

    public BehaviorSubject() {
        this.subscribers = new ConcurrentLinkedQueue<BehaviorSubscription<T>>();
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        // The subscription holds the subject's own queue so that its cancel can remove it.
        BehaviorSubscription<T> subscription = new BehaviorSubscription<>(downstream, subscribers);
        downstream.onSubscribe(subscription);
        try {
            // A subscriber that arrives after termination gets the terminal signal at once and is
            // never added to the queue. The latest item is not replayed to it.
            if (done) {
                if (error != null) {
                    downstream.onError(error);
                } else downstream.onComplete();
            } else subscribers.add(subscription);
        } catch (Throwable e) {
            // If the downstream throws from onSubscribe or from a terminal signal, the exception
            // is logged and delivered to it as onError.
            ErrorLogger.log(e);
            downstream.onError(e);
        }
    }

    @Override
    public final void onNext(@NonNull T t) {
        if (done) return;
        latest = t;
        for (Object item : subscribers) {
            @SuppressWarnings("unchecked")
            BehaviorSubscription<T> subscription = (BehaviorSubscription<T>) item;
            subscription.downstream.onNext(t);
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        if (done) return;
        if (this.error != null) FlowPlugins.onError(e);
        else {
            error = e;
            for (Object item : subscribers) {
                @SuppressWarnings("unchecked")
                BehaviorSubscription<T> subscription = (BehaviorSubscription<T>) item;
                subscription.downstream.onError(e);
            }
            subscribers.clear();
            // Setting done makes later onNext, onError and onComplete calls return at once.
            done = true;
        }
    }

    @Override
    public final void onComplete() {
        if (done) return;
        for (Object item : subscribers) {
            @SuppressWarnings("unchecked")
            BehaviorSubscription<T> subscription = (BehaviorSubscription<T>) item;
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


    public static final class BehaviorSubscription<T> implements Subscription {

        public final Subscriber<? super T> downstream;
        public final ConcurrentLinkedQueue subscribers;

        public BehaviorSubscription(Subscriber<? super T> downstream, ConcurrentLinkedQueue subscribers) {
            this.downstream = downstream;
            this.subscribers = subscribers;
        }

        @Override
        public final void request(long n) {
            // The result is ignored: a non-positive amount only errors the downstream, and
            // emission does not track demand.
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
