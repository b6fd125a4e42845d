/*
 * Wraps a Callable whose result may be null as a stream of zero or one item. Subscribing only
 * hands over a NullableCallableSubscription, and the call happens on demand. The outcome becomes
 * onNext then onComplete, only onComplete for null, or onError when the call throws.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NullableCallableFlow<T> extends Flow<T> {
    public final Callable<? extends T> callable;

    public NullableCallableFlow(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        subscriber.onSubscribe(new NullableCallableSubscription<>(subscriber, this.callable));
    }


    public static final class NullableCallableSubscription<T> implements Subscription {
        public final Callable<? extends T> callable;
        public final Subscriber<? super T> downstream;
        /**
         * The first valid request flips this, so repeated or concurrent request calls cannot run
         * the callable twice.
         */
        private final AtomicBoolean requested = new AtomicBoolean();

        public NullableCallableSubscription(Subscriber<? super T> subscriber, Callable<? extends T> callable) {
            this.downstream = subscriber;
            this.callable = callable;
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void request(long j) {
            // The callable runs once per subscription, on the first valid request call. cancel
            // does nothing.
            if (SubscriptionUtils.validateRequest(this.downstream, j) && this.requested.compareAndSet(false, true)) {
                T call;
                try {
                    call = this.callable.call();
                } catch (Throwable th) {
                    // An exception from the callable goes downstream as onError, and completion is
                    // skipped.
                    ErrorLogger.log(th);
                    this.downstream.onError(th);
                    return;
                }
                // A null result completes without emitting.
                if (call != null) {
                    this.downstream.onNext(call);
                }
                // Completion follows whether or not an item was sent.
                this.downstream.onComplete();
            }
        }
    }
}
