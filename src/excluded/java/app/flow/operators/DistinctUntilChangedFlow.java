/*
 * Drops consecutive repeats from a source, comparing a key computed for each item.
 * DistinctUntilChangedSubscriber passes the source's own subscription downstream, so demand goes
 * straight to the source. It remembers the last key and asks for one more item each time it drops
 * one.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

/**
 * Passes an item on only when its key is not equal to the previous item's key.
 * The first item is always passed on, whatever its key.
 */
public final class DistinctUntilChangedFlow<T, K> extends Flow<T> {
    public final Publisher<T> source;
    public final Function1<? super T, K> keySelector;

    public DistinctUntilChangedFlow(Publisher<T> publisher, Function1<? super T, K> function1) {
        this.source = publisher;
        this.keySelector = function1;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        this.source.subscribe(new DistinctUntilChangedSubscriber<>(subscriber, this.keySelector));
    }

    public static final class DistinctUntilChangedSubscriber<T, K> implements Subscriber<T> {
        public final Subscriber<? super T> downstream;
        /**
         * Holds the key of the latest item whether or not that item was passed on. hasKey tells
         * "no item yet" apart from a null key.
         */
        public volatile K lastKey;
        private volatile boolean hasKey;
        public final Function1<? super T, K> keySelector;
        private Subscription upstream;
        /**
         * Set on the first terminal signal or key failure, so any later signal from the source is
         * ignored.
         */
        private boolean done;

        public DistinctUntilChangedSubscriber(Subscriber<? super T> subscriber, Function1<? super T, K> function1) {
            this.downstream = subscriber;
            this.keySelector = function1;
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onComplete();
        }

        @Override
        public final void onError(@NonNull Throwable th) {
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onNext(@NonNull T t) {
            if (this.done) {
                return;
            }
            Object apply;
            // A throwing key selector cancels the source and sends the error downstream once; done
            // then blocks whatever follows.
            try {
                apply = this.keySelector.apply(t);
            } catch (Throwable th) {
                ErrorLogger.log(th);
                this.done = true;
                this.upstream.cancel();
                this.downstream.onError(th);
                return;
            }
            // Keys are compared with equals.
            boolean changed = !this.hasKey || (apply == null ? this.lastKey != null : !apply.equals(this.lastKey));
            // Example: keys A, A, null, null, B give changed values of true, false, true, false,
            // true, because two null keys count as equal.
            this.hasKey = true;
            this.lastKey = (K) apply;
            // A repeat is replaced by a request for one more item at the source, so the downstream
            // demand is kept.
            if (changed) {
                this.downstream.onNext(t);
            } else {
                this.upstream.request(1);
            }
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            // The subscription is stored before being passed on, because onNext needs it to cancel
            // or to request a replacement item.
            this.upstream = subscription;
            this.downstream.onSubscribe(subscription);
        }
    }
}
