package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

/**
 * Emits item ahead of the source's items.
 */
public final class FlowStartWith<T> extends Flow<T> {

    public final Publisher<T> source;
    public final T item;

    public FlowStartWith(Publisher<T> source, T item) {
        this.source = source;
        this.item = item;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new StartWithSubscriber<>(downstream, item));
    }

    public static final class StartWithSubscriber<T, U> implements Subscriber<T> {

        public final Subscriber<? super T> downstream;
        public final T item;
        public volatile boolean emitted;

        public StartWithSubscriber(Subscriber<? super T> downstream, T item) {
            this.downstream = downstream;
            this.item = item;
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            downstream.onSubscribe(subscription);
        }

        @Override
        public final void onNext(@NonNull T t) {
            // item goes out only together with the first source item. If the source ends without
            // items, item is never emitted.
            if (!emitted) {
                downstream.onNext(item);
                emitted = true;
            }
            downstream.onNext(t);
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            // Terminal signals pass straight through, whether or not item was emitted.
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }
    }


}
