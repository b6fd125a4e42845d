/*
 * Runs one action when the subscription arrives and another when the stream terminates, by either
 * completion or error. DoOnSubscribeSubscriber passes items through unchanged. It hands the
 * source's subscription downstream only after the subscribe action has run, so demand and
 * cancellation then go straight to the source.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

public final class DoOnSubscribeFlow<T> extends Flow<T> {
    public final Action1<? super Subscription> onSubscribeAction;
    /**
     * Both onComplete and onError use this action. Cancellation goes straight to the source and
     * never reaches this subscriber.
     */
    public final Action0 onTerminateAction;
    public final Publisher<T> source;

    public DoOnSubscribeFlow(Publisher<T> publisher, Action1<? super Subscription> action1, Action0 action0) {
        this.source = publisher;
        this.onSubscribeAction = action1;
        this.onTerminateAction = action0;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        this.source.subscribe(new DoOnSubscribeSubscriber<>(subscriber, this));
    }

    public static final class DoOnSubscribeSubscriber<T> implements Subscriber<T> {
        public final Subscriber<? super T> downstream;
        public final DoOnSubscribeFlow<T> parent;

        public DoOnSubscribeSubscriber(Subscriber<? super T> subscriber, DoOnSubscribeFlow<T> doOnSubscribeFlow) {
            this.downstream = subscriber;
            this.parent = doOnSubscribeFlow;
        }

        @Override
        public final void onComplete() {
            try {
                // If the terminate action throws, downstream gets that throwable as onError
                // instead of onComplete.
                this.parent.onTerminateAction.invoke();
            } catch (Throwable th) {
                ErrorLogger.log(th);
                this.downstream.onError(th);
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public final void onError(@NonNull Throwable th) {
            try {
                // A throwing terminate action replaces the original error, so downstream still
                // receives one onError from this call.
                this.parent.onTerminateAction.invoke();
            } catch (Throwable th2) {
                ErrorLogger.log(th2);
                this.downstream.onError(th2);
                return;
            }
            this.downstream.onError(th);
        }

        @Override
        public final void onNext(@NonNull T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            try {
                // Runs before downstream learns of the subscription, so the action sees it first.
                this.parent.onSubscribeAction.invoke(subscription);
            } catch (Throwable th) {
                // Even on failure, downstream first gets onSubscribe, with
                // SubscriptionUtils.CHECKED_EMPTY in place of the real subscription, and then the
                // error. The source's subscription is neither passed on nor cancelled here.
                ErrorLogger.log(th);
                Subscriber<? super T> subscriber = this.downstream;
                subscriber.onSubscribe(SubscriptionUtils.CHECKED_EMPTY);
                subscriber.onError(th);
                return;
            }
            this.downstream.onSubscribe(subscription);
        }
    }
}
