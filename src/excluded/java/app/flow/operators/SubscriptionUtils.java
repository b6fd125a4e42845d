/*
 * Helpers shared by the operators here: two no-op subscriptions used as markers in atomic upstream
 * references, plus lock-free updates of request counters. EMPTY marks a reference whose
 * subscription was cancelled. CHECKED_EMPTY marks one not yet set and rejects non-positive
 * requests. Request counts stop at Long.MAX_VALUE, which means unbounded and is never decremented.
 */
package app.flow.operators;

import androidx.annotation.NonNull;
import androidx.fragment.app.w0_2;

import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SubscriptionUtils {

    public static final Subscription EMPTY = new Subscription() {
        @Override
        public final void cancel() {
        }

        @Override
        public final void request(long n) {
        }
    };

    public static final Subscription CHECKED_EMPTY = new Subscription() {
        @Override
        public final void request(long n) {
            if (n <= 0) {
                throw new IllegalArgumentException(w0_2.d("§3.9 violated: request amount is negative [", n, "]"));
            }
        }

        @Override
        public final void cancel() {
        }
    };

    public static void cancelSubscription(@NonNull AtomicReference<Subscription> ref) {
        Subscription first = ref.get();
        if (EMPTY != first) {
            // getAndSet lets only one caller obtain the live subscription, so it is cancelled once
            // even under races. Later calls find EMPTY and do nothing.
            Subscription value = ref.getAndSet(EMPTY);
            if (EMPTY != value && value != null) value.cancel();
        }
    }

    public static void produced(@NonNull AtomicLong requested, long n) {
        for (; ; ) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) return;

            long u = r - n;
            if (u < 0) {
                // Example: requested 3 and n 1 leaves 2. Requested 1 and n 2 gives -1, which
                // throws.
                throw new IllegalStateException(android.support.v4.media.session.a_2.c("More produced than requested: ", u));
            } else if (requested.compareAndSet(r, r - n)) break;
        }
    }

    // Adds to the requested amount, capping at Long.MAX_VALUE on overflow.
    public static void addRequested(@NonNull AtomicLong requested, long n) {
        for (; ; ) {
            long r = requested.get();
            if (Long.MAX_VALUE == r) return;

            long u = r + n;
            // Example: r = Long.MAX_VALUE - 1 and n = 5 wrap to a negative sum, which is stored as
            // Long.MAX_VALUE.
            if (u < 0) u = Long.MAX_VALUE;
            if (requested.compareAndSet(r, u)) break;
        }
    }

    public static boolean setOnce(@NonNull AtomicReference<Subscription> field, @NonNull Subscription subscription) {
        for (; ; ) {
            if (field.compareAndSet(null, subscription)) break;
            else if (field.get() != null) {
                // When a subscription is already set, the new one is cancelled at once and the
                // first is kept.
                subscription.cancel();
                return false;
            }
        }
        return true;
    }

    public static boolean validateRequest(@NonNull Subscriber<?> subscriber, long n) {
        // Zero is rejected as well. The subscriber is sent onError instead of an exception being
        // thrown, and callers that check the result stop forwarding on false.
        if (n <= 0) {
            subscriber.onError(new IllegalArgumentException(w0_2.d("§3.9 violated: request amount is negative [", n, "]")));
            return false;
        }
        return true;
    }
}
