/*
 * Wraps a Callable as a stream of exactly one non-null value. Subscribing only hands over a
 * CallableSubscription, and the value is computed inside request. The result becomes onNext
 * followed by onComplete, or onError when the call throws or returns null.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallableFlow<T> extends Flow<T> {
    public final Callable<T> callable;

    public CallableFlow(Callable<T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        subscriber.onSubscribe(new CallableSubscription<>(subscriber, this.callable));
    }


    public static final class CallableSubscription<T> implements Subscription {
        public final Callable<T> callable;
        public final Subscriber<? super T> downstream;
        /**
         * The first valid request sets this, so later request calls, even from other threads,
         * cannot run the callable a second time.
         */
        private final AtomicBoolean requested = new AtomicBoolean();

        public CallableSubscription(Subscriber<? super T> subscriber, Callable<T> callable) {
            this.downstream = subscriber;
            this.callable = callable;
        }

        /**
         * cancel does nothing here, so a request made after cancel still runs the callable.
         */
        @Override
        public final void cancel() {
        }

        @Override
        public final void request(long j) {
            // The callable runs inside request, so nothing is computed until downstream asks. It
            // runs once per subscription, on the first valid request call.
            if (SubscriptionUtils.validateRequest(this.downstream, j) && this.requested.compareAndSet(false, true)) {
                T call;
                try {
                    call = this.callable.call();
                } catch (Throwable th) {
                    ErrorLogger.log(th);
                    this.downstream.onError(th);
                    return;
                }
                // A null result is turned into an error, so downstream never receives null.
                if (call == null) {
                    this.downstream.onError(new NullPointerException("The value from producer is null"));
                    return;
                }
                this.downstream.onNext(call);
                this.downstream.onComplete();
            }
        }
    }
}
