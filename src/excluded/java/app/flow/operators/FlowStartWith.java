/*
 * Emits item ahead of the source's items and counts it against downstream demand. Downstream gets
 * a wrapper subscription that keeps one unit of demand for item when it can spare one. When no
 * unit is spare, the first source item is held in pending until the next request pays for it.
 * pending, reserved, requested and done are read and written under the subscriber's monitor, which
 * request, onNext, onError and onComplete share.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

/**
 * Emits item ahead of the source's items.
 */
public final class FlowStartWith<T> extends Flow<T> {

    public final Publisher<T> source;
    public final T item;

    public FlowStartWith(Publisher<T> source, T item) {
        this.source = source;
        this.item = item;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new StartWithSubscriber<>(downstream, item));
    }

    public static final class StartWithSubscriber<T, U> implements Subscriber<T> {

        public final Subscriber<? super T> downstream;
        public final T item;
        public volatile boolean emitted;
        private boolean requested;
        private boolean reserved;
        private T pending;
        private boolean done;

        public StartWithSubscriber(Subscriber<? super T> downstream, T item) {
            this.downstream = downstream;
            this.item = item;
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            downstream.onSubscribe(new Subscription() {
                @Override
                public void request(long n) {
                    // forward starts as the whole request and drops by one when a unit is used
                    // here, either for a held item or for item itself.
                    long forward = n;
                    synchronized (StartWithSubscriber.this) {
                        // A held source item takes one unit of this request: with pending a and
                        // request(3), a goes out and 2 are forwarded upstream.
                        if (pending != null) {
                            T next = pending;
                            pending = null;
                            downstream.onNext(next);
                            // The source completed while a was held, so completion goes out now
                            // and nothing is forwarded.
                            if (done) {
                                downstream.onComplete();
                                return;
                            }
                            forward--;
                        } else if (!emitted && !reserved) {
                            // A unit is kept for item only on a first request above 1, or on any
                            // later request before item goes out. A first request(1) is forwarded
                            // whole, and a second request(1) before any item then reserves and
                            // forwards nothing.
                            if (requested || n > 1) {
                                reserved = true;
                                forward--;
                            }
                            requested = true;
                        }
                    }
                    if (forward > 0) {
                        subscription.request(forward);
                    }
                }

                @Override
                public void cancel() {
                    subscription.cancel();
                }
            });
        }

        @Override
        public final void onNext(@NonNull T t) {
            // item goes out only together with the first source item. If the source ends without
            // items, item is never emitted.
            if (!emitted) {
                synchronized (this) {
                    emitted = true;
                    // With no reserved unit, the source item that arrived used the only unit, so
                    // it waits. First request(1) forwards 1, the source sends a, item is emitted
                    // and a stays in pending.
                    if (!reserved) {
                        pending = t;
                    }
                    downstream.onNext(item);
                    if (!reserved) {
                        return;
                    }
                }
            }
            downstream.onNext(t);
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            // An error passes straight through, whether or not item was emitted; completion waits
            // for a source item still held back for demand.
            synchronized (this) {
                // A held source item is dropped, not delivered, when the source fails.
                pending = null;
            }
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            synchronized (this) {
                // done tells request to send completion right after it releases the held item.
                if (pending != null) {
                    done = true;
                    return;
                }
            }
            downstream.onComplete();
        }
    }


}
