/*
 * Emits the items of an Iterable in order, within downstream demand. subscribeActual gets the
 * iterator and checks hasNext up front. A failure at either step, or an empty Iterable, ends the
 * stream with CHECKED_EMPTY as the subscription. Otherwise IteratorSubscription pulls items inside
 * request, with a wip guard so only one thread iterates at a time.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class IterableFlow<T> extends Flow<T> {
    public final Iterable<T> iterable;

    public IterableFlow(Iterable<T> iterable2) {
        this.iterable = iterable2;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        Iterator<T> it;
        try {
            // An iterator is requested on every subscribe, so each subscriber gets its own
            // position.
            it = this.iterable.iterator();
        } catch (Throwable th) {
            ErrorLogger.log(th);
            subscriber.onSubscribe(SubscriptionUtils.CHECKED_EMPTY);
            subscriber.onError(th);
            return;
        }
        boolean hasNext;
        try {
            hasNext = it.hasNext();
        } catch (Throwable th2) {
            ErrorLogger.log(th2);
            subscriber.onSubscribe(SubscriptionUtils.CHECKED_EMPTY);
            subscriber.onError(th2);
            return;
        }
        if (!hasNext) {
            subscriber.onSubscribe(SubscriptionUtils.CHECKED_EMPTY);
            subscriber.onComplete();
            return;
        }
        subscriber.onSubscribe(new IteratorSubscription<>(subscriber, it));
    }

    public static final class IteratorSubscription<T> implements Subscription {
        public final Iterator<T> iterator;
        public final Subscriber<? super T> downstream;
        public volatile boolean cancelled;
        public final AtomicInteger wip = new AtomicInteger();
        private final AtomicLong requested = new AtomicLong();

        /**
         * Adds demand with a compare-and-set retry loop and clamps to Long.MAX_VALUE on overflow.
         * It always returns true, so in request it only orders the add before the wip check.
         */
        private boolean addRequested(long n) {
            for (;;) {
                long r = this.requested.get();
                long u = r + n;
                if (u < 0) {
                    u = Long.MAX_VALUE;
                }
                if (this.requested.compareAndSet(r, u)) {
                    return true;
                }
            }
        }

        public IteratorSubscription(Subscriber<? super T> subscriber, Iterator<T> it) {
            this.downstream = subscriber;
            this.iterator = it;
        }

        @Override
        public final void cancel() {
            this.cancelled = true;
        }

        @Override
        public final void request(long j) {
            // The caller that moves wip up from zero runs the loop. A request arriving meanwhile
            // only raises wip, and the next pass picks up its demand.
            if (SubscriptionUtils.validateRequest(this.downstream, j) && addRequested(j) && this.wip.getAndIncrement() == 0) {
                int i = 1;
                do {
                    // Emits at most the outstanding requested amount per pass. Example: request(2)
                    // on five items sends two and keeps the iterator at the third.
                    long r = this.requested.get();
                    long j2 = 0;
                    for (; j2 != r && !this.cancelled && this.iterator.hasNext(); j2++) {
                        T next;
                        try {
                            // An exception from next ends the stream with that error, and the
                            // iterator is not used again.
                            next = this.iterator.next();
                        } catch (Throwable th) {
                            ErrorLogger.log(th);
                            this.downstream.onError(th);
                            return;
                        }
                        // A null item is reported as a NullPointerException rather than emitted.
                        if (next == null) {
                            this.downstream.onError(new NullPointerException("Iterator.next() returned a null value."));
                            return;
                        }
                        this.downstream.onNext(next);
                    }
                    // Demand of Long.MAX_VALUE counts as unbounded and is never reduced.
                    if (r != Long.MAX_VALUE) {
                        this.requested.addAndGet(-j2);
                    }
                    // Completion is checked after every pass, so an iterator that runs out just as
                    // demand ends still completes without a further request. Example: request(3)
                    // on three items sends all three and then onComplete.
                    if (!this.cancelled && !this.iterator.hasNext()) {
                        this.downstream.onComplete();
                        return;
                    }
                    // A non-zero result means requests arrived during the pass, so the loop runs
                    // again.
                    i = this.wip.addAndGet(-i);
                } while (i != 0);
            }
        }
    }

}
