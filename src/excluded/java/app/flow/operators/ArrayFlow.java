/*
 * Emits the elements of an array in order, within downstream demand, then completes.
 * ArraySubscription holds the next index and the outstanding demand. request adds to that demand
 * and runs an emission loop guarded by wip, so only one thread emits at a time while other callers
 * just record that more work is due.
 */
package app.flow.operators;

import androidx.annotation.NonNull;
import androidx.core.app.h0_2;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ArrayFlow<T> extends Flow<T> {
    public final T[] items;

    public ArrayFlow(T[] tArr) {
        this.items = tArr;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        subscriber.onSubscribe(new ArraySubscription<>(subscriber, this.items));
    }


    public static final class ArraySubscription<T> implements Subscription {
        public final Subscriber<? super T> downstream;
        public final T[] items;
        public volatile int index;
        public volatile boolean cancelled;
        /**
         * Counts request calls that came in while a loop was running; only the caller that moves
         * it up from zero runs the loop.
         */
        public final AtomicInteger wip = new AtomicInteger();
        private final AtomicLong requested = new AtomicLong();


        public ArraySubscription(Subscriber<? super T> subscriber, T[] tArr) {
            this.downstream = subscriber;
            this.items = tArr;
        }

        @Override
        public final void cancel() {
            this.cancelled = true;
        }

        @Override
        public final void request(long j) {
            if (SubscriptionUtils.validateRequest(this.downstream, j)) {
                long r;
                do {
                    r = this.requested.get();
                } while (!this.requested.compareAndSet(r, r + j < 0 ? Long.MAX_VALUE : r + j));
                if (this.wip.getAndIncrement() != 0) {
                    return;
                }
                int i = 1;
                do {
                    int i2 = this.index;
                    T[] tArr = this.items;
                    int length = tArr.length;
                    int i3 = i2;
                    long j2 = 0;
                    long j3 = this.requested.get();
                    // Emits until this pass's demand runs out, the array ends or cancel is seen.
                    // Example: three elements and request(2) send elements 0 and 1, store index 2
                    // and leave demand at zero.
                    while (j2 != j3 && i3 != length && !this.cancelled) {
                        T t = tArr[i3];
                        // A null element ends the stream with a NullPointerException instead of
                        // being passed on.
                        if (t == null) {
                            this.downstream.onError(new NullPointerException(h0_2.g("The element at index ", i3, " is null")));
                            return;
                        }
                        this.downstream.onNext(t);
                        i3++;
                        j2++;
                    }
                    if (i3 == length && !this.cancelled) {
                        this.downstream.onComplete();
                        return;
                    }
                    this.index = i3;
                    this.requested.addAndGet(-j2);
                    // A non-zero result means another request arrived during the pass, so the loop
                    // runs again with the new demand.
                    i = this.wip.addAndGet(-i);
                } while (i != 0);
            }
        }
    }
}
