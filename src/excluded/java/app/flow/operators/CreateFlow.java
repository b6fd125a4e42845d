/*
 * Turns a producer callback into a flow that honours requests by buffering. Each subscriber gets
 * its own BufferEmitter, which is both the Emitter the producer pushes into and the Subscription
 * the downstream requests from. Pushed items go into a queue, and drain() forwards them as far as
 * the requested count allows. Once the queue is empty, drain() delivers the stored completion or
 * error. The producer runs synchronously inside subscribe, after onSubscribe.
 */
package app.flow.operators;

import static app.flow.operators.SubscriptionUtils.addRequested;
import static app.flow.operators.SubscriptionUtils.produced;
import static app.flow.operators.SubscriptionUtils.validateRequest;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Emitter;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class CreateFlow<T> extends Flow<T> {

    public final Action1<Emitter<? super T>> producer;

    public CreateFlow(Action1<Emitter<? super T>> producer) {
        this.producer = producer;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        BufferEmitter<T> subscription = new BufferEmitter<>(downstream);
        downstream.onSubscribe(subscription);
        try {
            producer.invoke(subscription);
        } catch (Throwable e) {
            ErrorLogger.log(e);
            // A throwing producer is reported through the emitter, so queued items are delivered
            // before the error.
            subscription.onError(e);
        }
    }

    public static final class BufferEmitter<T> implements Emitter<T>, Subscription {

        public final ConcurrentLinkedQueue queue;
        public final AtomicInteger wip;
        public final AtomicLong requested;

        public final Subscriber<T> downstream;

        public volatile boolean done;
        public volatile boolean cancelled;
        public volatile Throwable error;

        public BufferEmitter(Subscriber<T> downstream) {
            this.queue = new ConcurrentLinkedQueue();
            this.wip = new AtomicInteger();
            this.requested = new AtomicLong();
            this.downstream = downstream;
        }

        // Emits queued items up to the requested amount, then the terminal signal once the queue is empty.
        public final void drain() {
            // Only one caller drains at a time. A call that finds wip nonzero just records itself,
            // and the active drainer loops again through missed.
            if (wip.getAndIncrement() != 0) return;
            else {
                int missed = 1;
                do {
                    long r = requested.get();
                    long emitted = 0L;
                    synchronized (queue) {
                        // Example: with 3 items queued and requested at 2, two items go out,
                        // produced() lowers requested to 0, and the third waits for the next
                        // request. With requested at Long.MAX_VALUE, emitted never reaches r, so
                        // the queue is emptied.
                        while (emitted != r && !cancelled && !queue.isEmpty()) {
                            @SuppressWarnings("unchecked")
                            T next = (T) queue.poll();
                            downstream.onNext(next);
                            emitted++;
                        }
                        produced(requested, emitted);
                        // Returning here leaves wip raised, so every later drain returns at once
                        // after a cancel.
                        if (cancelled) return;
                        // A terminal signal waits until every queued item has been sent, even
                        // though done was set earlier.
                        if (queue.isEmpty() && done) {
                            if (error != null) downstream.onError(error);
                            else downstream.onComplete();
                            return;
                        }
                    }
                    missed = wip.addAndGet(-missed);
                } while (missed != 0);
            }
        }

        @Override
        public final void request(long n) {
            if (validateRequest(downstream, n)) {
                addRequested(requested, n);
                drain();
            }
        }

        @Override
        public final void cancel() {
            // Only a flag: the producer is not told. Its later pushes are dropped by the check in
            // onNext.
            cancelled = true;
        }

        @Override
        public final void onNext(@NonNull T t) {
            if (!cancelled && !done) {
                queue.offer(t);
                drain();
            }
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            if (!cancelled && !done) {
                error = t;
                done = true;
                drain();
            } else FlowPlugins.onError(t);
        }

        @Override
        public final void onComplete() {
            // A completion after cancel or after an earlier terminal signal is dropped without
            // notice, while onError reports that case to FlowPlugins.
            if (!cancelled && !done) {
                done = true;
                drain();
            }
        }
    }
}
