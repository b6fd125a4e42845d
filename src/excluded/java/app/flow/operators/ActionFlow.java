/*
 * Turns a side-effect action into a stream that sends no items, only a terminal signal.
 * Subscribing hands the subscriber an ActionSubscription, and the action runs inside request, so
 * nothing happens until the subscriber signals demand. The action's outcome then becomes
 * onComplete or onError.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

public final class ActionFlow<T> extends Flow<T> {
    public final Action0 action;

    public ActionFlow(Action0 action0) {
        this.action = action0;
    }

    public static final class ActionSubscription<T> implements Subscription {
        public final Action0 action;
        public final Subscriber<? super T> downstream;

        public ActionSubscription(Subscriber<? super T> subscriber, Action0 action0) {
            this.downstream = subscriber;
            this.action = action0;
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void request(long j) {
            // Each request call that passes validation runs the action and then sends one terminal
            // signal. The amount requested plays no part, since no item is ever emitted.
            if (SubscriptionUtils.validateRequest(this.downstream, j)) {
                try {
                    this.action.invoke();
                } catch (Throwable th) {
                    ErrorLogger.log(th);
                    this.downstream.onError(th);
                    return;
                }
                this.downstream.onComplete();
            }
        }
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        subscriber.onSubscribe(new ActionSubscription<>(subscriber, this.action));
    }
}
