/*
 * Sits between an upstream and a downstream subscriber and adds a way to cut the link through
 * cancel or dispose. The first upstream subscription is kept, and the downstream receives this
 * object as its subscription. setOnce cancels any later subscription. Cancelling cancels the
 * upstream and nulls the downstream reference, after which every signal and request is ignored.
 */
package app.flow.operators;

import static app.flow.operators.SubscriptionUtils.cancelSubscription;
import static app.flow.operators.SubscriptionUtils.setOnce;
import static app.flow.operators.SubscriptionUtils.validateRequest;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Disposable;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class DisposableSubscriber<T> implements Subscriber<T>, Subscription, Disposable {

    public final AtomicReference<Subscription> upstream = new AtomicReference<>();
    /**
     * Volatile so that a cancel on one thread stops signals read on another. Each method reads it
     * once into a local, so a concurrent cancel cannot null it between check and use.
     */
    public volatile Subscriber<? super T> downstream;

    public DisposableSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(@NonNull Subscription s) {
        if (setOnce(upstream, s)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(@NonNull T t) {
        Subscriber<? super T> d = downstream;
        if (d == null) return;
        d.onNext(t);
    }

    @Override
    public final void onError(@NonNull Throwable t) {
        Subscriber<? super T> d = downstream;
        if (d == null) return;
        d.onError(t);
    }

    @Override
    public final void onComplete() {
        Subscriber<? super T> d = downstream;
        if (d == null) return;
        d.onComplete();
    }

    @Override
    public final void request(long n) {
        Subscriber<? super T> d = downstream;
        if (d == null) return;
        if (validateRequest(d, n)) {
            // Demand passes straight through, because this class keeps no count of its own.
            upstream.get().request(n);
        }
    }

    @Override
    public final void cancel() {
        cancelSubscription(upstream);
        downstream = null;
    }

    @Override
    public final void dispose() {
        cancel();
    }

    @Override
    public final void addTo(Collection collector) {
        Disposables.add(this, collector);
    }
}
