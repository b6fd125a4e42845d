/*
 * Maps each source item to an inner publisher and merges the inner items into one downstream
 * stream. FlatMapSubscriber subscribes to the source, creates one InnerSubscriber per item, and is
 * itself the subscription handed downstream. Each inner requests everything and queues its items.
 * A drain loop guarded by wip moves queued items downstream within the requested demand and
 * decides when to terminate, while cancelAll tears down the source and every inner.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Disposable;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapFlow<T, U> extends Flow<U> {
    public final Function1<? super T, ? extends Publisher<? extends U>> mapper;
    public final Publisher<T> source;

    public FlatMapFlow(Publisher<T> publisher, Function1<? super T, ? extends Publisher<? extends U>> function1) {
        this.source = publisher;
        this.mapper = function1;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super U> subscriber) {
        this.source.subscribe(new FlatMapSubscriber<>(subscriber, this.mapper));
    }


    public static final class InnerSubscriber<U> implements Subscriber<U>, Disposable {
        public final FlatMapSubscriber<?, U> parent;
        /**
         * Set when this inner source terminates. The drain loop removes the inner only once this
         * is true and its queue is empty.
         */
        public volatile boolean done;
        /**
         * Buffers items from this inner until the drain loop has downstream demand for them. It
         * has no bound because the inner is asked for Long.MAX_VALUE.
         */
        public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
        public final AtomicReference<Subscription> subscription = new AtomicReference<>();

        public InnerSubscriber(FlatMapSubscriber<?, U> flatMapSubscriber) {
            this.parent = flatMapSubscriber;
        }

        @Override
        public final void dispose() {
            SubscriptionUtils.cancelSubscription(this.subscription);
        }

        @Override
        public final void onComplete() {
            this.done = true;
            this.parent.drain();
        }

        @Override
        public final void onError(@NonNull Throwable th) {
            // An inner error cancels the source and all inners, then goes through the parent's
            // onError, which records it and drains so it is reported downstream.
            this.done = true;
            this.parent.cancelAll();
            this.parent.onError(th);
        }

        @Override
        public final void onNext(@NonNull U u) {
            if (this.queue.offer(u)) {
                this.parent.drain();
            }
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            // Only the first subscription is kept. The inner is then asked for everything, and
            // demand is enforced downstream by the drain loop instead.
            if (SubscriptionUtils.setOnce(this.subscription, subscription)) {
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void addTo(Collection collection) {
            Disposables.add(this, collection);
        }
    }

    public static final class FlatMapSubscriber<T, U> implements Subscriber<T>, Subscription {
        public final Subscriber<? super U> downstream;
        /**
         * Holds a failure from the source, the mapper or an inner. Once set, emitIfDone ends the
         * stream with it without waiting for the inners.
         */
        public volatile Throwable error;
        public final Function1<? super T, ? extends Publisher<? extends U>> mapper;
        /**
         * Holds the inner subscribers in creation order. drain visits them in that order, so an
         * earlier inner's queued items go out before a later one's.
         */
        public final ConcurrentLinkedQueue inners = new ConcurrentLinkedQueue<>();
        public final AtomicReference<Subscription> upstream = new AtomicReference<>();
        public volatile boolean cancelled;
        public volatile boolean done;
        /**
         * Prevents a second terminal signal. It is written only by emitIfDone, which runs only
         * inside the drain loop.
         */
        public boolean terminated;
        public final AtomicLong requested = new AtomicLong();
        private final AtomicInteger wip = new AtomicInteger();


        public FlatMapSubscriber(Subscriber<? super U> subscriber, Function1<? super T, ? extends Publisher<? extends U>> function1) {
            this.downstream = subscriber;
            this.mapper = function1;
        }

        public final void cancelAll() {
            SubscriptionUtils.cancelSubscription(this.upstream);
            InnerSubscriber innerSubscriber = (InnerSubscriber) this.inners.poll();
            while (innerSubscriber != null) {
                innerSubscriber.dispose();
                innerSubscriber = (InnerSubscriber) this.inners.poll();
            }
        }

        // Terminates once the source is done and either failed or all inner sources have completed.
        public final void emitIfDone() {
            boolean z;
            if (!this.terminated && this.done) {
                z = true;
                if (this.error == null) {
                    Iterator it = this.inners.iterator();
                    while (it.hasNext()) {
                        InnerSubscriber inner = (InnerSubscriber) it.next();
                        // Example: the source is done and there are two inners, one finished and
                        // empty and one still active. The second fails this check, so nothing is
                        // emitted yet.
                        if (!inner.done || !inner.queue.isEmpty()) {
                            z = false;
                            break;
                        }
                    }
                }
                if (z) {
                    this.terminated = true;
                    Throwable th = this.error;
                    if (th != null) {
                        this.downstream.onError(th);
                    } else {
                        this.downstream.onComplete();
                    }
                }
            }
        }

        @Override
        public final void cancel() {
            this.cancelled = true;
            cancelAll();
        }

        public final void drain() {
            // Only the caller that moves wip up from zero runs the loop. Other callers just add to
            // it, so the owner loops again.
            if (this.wip.getAndIncrement() != 0) {
                return;
            }
            int missed = 1;
            do {
                long j = this.requested.get();
                Iterator it = this.inners.iterator();
                long j2 = 0;
                loop0:
                while (true) {
                    // Walks the inners while demand remains, taking as many queued items from each
                    // as demand allows before moving on. Example: with 3 requested, inner A
                    // holding 2 and inner B holding 5, A's 2 go out, then 1 from B.
                    if (j2 < j && !this.cancelled && it.hasNext()) {
                        InnerSubscriber innerSubscriber = (InnerSubscriber) it.next();
                        ConcurrentLinkedQueue concurrentLinkedQueue = innerSubscriber.queue;
                        while (j2 < j && !this.cancelled) {
                            Object poll = concurrentLinkedQueue.poll();
                            if (poll == null) {
                                break;
                            }
                            this.downstream.onNext((U) poll);
                            j2++;
                        }
                        if (innerSubscriber.done && concurrentLinkedQueue.isEmpty()) {
                            it.remove();
                        }
                    } else {
                        break loop0;
                    }
                }
                // Takes the items emitted in this pass off the outstanding demand.
                SubscriptionUtils.produced(this.requested, j2);
                if (!this.cancelled) {
                    emitIfDone();
                }
                missed = this.wip.addAndGet(-missed);
            } while (missed != 0);
        }

        @Override
        public final void onComplete() {
            if (!this.cancelled && !this.terminated) {
                this.done = true;
                drain();
            }
        }

        @Override
        public final void onError(@NonNull Throwable th) {
            if (!this.cancelled) {
                this.error = th;
                this.done = true;
                // cancelAll stops the source and every inner before drain reports the error.
                cancelAll();
                drain();
                return;
            }
            // Errors that arrive after cancel cannot go downstream, so they go to
            // FlowPlugins.onError.
            FlowPlugins.onError(th);
        }

        @Override
        public final void onNext(@NonNull T t) {
            if (!this.cancelled && !this.terminated) {
                Publisher apply;
                try {
                    apply = this.mapper.apply(t);
                } catch (Throwable th) {
                    ErrorLogger.log(th);
                    // A throwing mapper cancels the source and takes the onError path, which also
                    // tears down the existing inners.
                    SubscriptionUtils.cancelSubscription(this.upstream);
                    onError(th);
                    return;
                }
                InnerSubscriber innerSubscriber = new InnerSubscriber<>(this);
                // The inner is registered before subscribing, so drain finds any items it emits
                // during subscribe.
                if (this.inners.offer(innerSubscriber)) {
                    apply.subscribe(innerSubscriber);
                } else {
                    innerSubscriber.dispose();
                }
            }
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            if (SubscriptionUtils.setOnce(this.upstream, subscription)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void request(long j) {
            if (SubscriptionUtils.validateRequest(this.downstream, j)) {
                // Downstream demand is recorded for drain, and the same amount is requested from
                // the source. The inner items are then limited to the recorded demand by drain.
                SubscriptionUtils.addRequested(this.requested, j);
                ((Subscription) this.upstream.get()).request(j);
                drain();
            }
        }
    }
}
