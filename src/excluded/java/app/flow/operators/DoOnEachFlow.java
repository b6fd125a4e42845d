/*
 * Runs side-effect callbacks on each item, error and completion before passing the signal on.
 * DoOnEachSubscriber reads the three actions from its parent flow. It forwards the source's
 * subscription untouched, so demand and cancellation go straight to the source.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

public final class DoOnEachFlow<T> extends Flow<T> {
    public final Action1<? super T> onNextAction;
    public final Action1<? super Throwable> onErrorAction;
    public final Action0 onCompleteAction;
    public final Publisher<T> source;

    public DoOnEachFlow(Publisher<T> publisher, Action1<? super T> action1, Action1<? super Throwable> action12, Action0 action0) {
        this.source = publisher;
        this.onNextAction = action1;
        this.onErrorAction = action12;
        this.onCompleteAction = action0;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        this.source.subscribe(new DoOnEachSubscriber<>(subscriber, this));
    }

    public static final class DoOnEachSubscriber<T> implements Subscriber<T> {
        public final Subscriber<? super T> downstream;
        public final DoOnEachFlow<T> parent;

        public DoOnEachSubscriber(Subscriber<? super T> subscriber, DoOnEachFlow<T> doOnEachFlow) {
            this.downstream = subscriber;
            this.parent = doOnEachFlow;
        }

        @Override
        public final void onComplete() {
            // The completion action runs before downstream sees onComplete. If it throws,
            // downstream gets that throwable as onError instead of completing.
            try {
                this.parent.onCompleteAction.invoke();
            } catch (Throwable th) {
                ErrorLogger.log(th);
                this.downstream.onError(th);
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public final void onError(@NonNull Throwable th) {
            // When the error action throws, its throwable replaces the original error, so
            // downstream still receives a single onError from this call.
            try {
                this.parent.onErrorAction.invoke(th);
            } catch (Throwable th2) {
                ErrorLogger.log(th2);
                this.downstream.onError(th2);
                return;
            }
            this.downstream.onError(th);
        }

        @Override
        public final void onNext(@NonNull T t) {
            // If the item action throws, downstream gets onError. The source is not cancelled here
            // and no done flag is kept, so later signals from the source still pass through this
            // subscriber.
            try {
                this.parent.onNextAction.invoke(t);
            } catch (Throwable th) {
                ErrorLogger.log(th);
                this.downstream.onError(th);
                return;
            }
            this.downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            this.downstream.onSubscribe(subscription);
        }
    }
}
