/*
 * Adapts three callbacks into a Subscriber that asks for unbounded items as soon as it subscribes.
 * Each signal runs its callback. An exception from the item or completion callback is rerouted
 * into onError. An exception thrown by the error callback itself is passed to FlowPlugins.onError.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

public final class CallbackSubscriber<T> implements Subscriber<T> {

    public final Action1<? super T> onNextAction;
    public final Action1<? super Throwable> onErrorAction;
    public final Action0 onCompleteAction;

    public CallbackSubscriber(Action1<? super T> onNextAction,
                              Action1<? super Throwable> onErrorAction,
                              Action0 onCompleteAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public final void onSubscribe(@NonNull Subscription s) {
        // Long.MAX_VALUE means unbounded demand, which produced() in SubscriptionUtils never
        // counts down.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public final void onNext(@NonNull T t) {
        try {
            onNextAction.invoke(t);
        } catch (Throwable e) {
            ErrorLogger.log(e);
            // The subscription is not kept, so the stream is not cancelled here. Later items still
            // reach onNextAction after the error callback has run.
            onError(e);
        }
    }

    @Override
    public final void onComplete() {
        try {
            onCompleteAction.invoke();
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        try {
            onErrorAction.invoke(e);
        } catch (Throwable t) {
            ErrorLogger.log(e);
            FlowPlugins.onError(t);
        }
    }
}
