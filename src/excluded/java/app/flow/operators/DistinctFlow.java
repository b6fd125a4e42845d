/*
 * Drops each item whose key, computed by keySelector, has already been seen in the same
 * subscription. Each subscriber gets its own DistinctSubscriber holding a HashSet of keys, so
 * memory grows with the number of distinct keys and is never trimmed. A key function that throws
 * ends the stream with its exception.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.HashSet;

public final class DistinctFlow<T, K> extends Flow<T> {

    public final Publisher<T> source;
    public final Function1<? super T, K> keySelector;

    public DistinctFlow(Publisher<T> source, Function1<? super T, K> keySelector) {
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new DistinctSubscriber<>(downstream, keySelector));
    }

    public static final class DistinctSubscriber<T, K> implements Subscriber<T> {

        public final HashSet<K> seen;

        public final Subscriber<? super T> downstream;
        public final Function1<? super T, K> keySelector;
        private Subscription upstream;
        private boolean done;

        public DistinctSubscriber(Subscriber<? super T> downstream, Function1<? super T, K> keySelector) {
            this.seen = new HashSet<>();
            this.downstream = downstream;
            this.keySelector = keySelector;
        }

        @Override
        public final void onSubscribe(@NonNull Subscription s) {
            upstream = s;
            // The upstream subscription is passed straight through; a dropped duplicate is
            // replaced by a request for one more item, so the requested amount is kept.
            downstream.onSubscribe(s);
        }

        @Override
        public final void onNext(@NonNull T t) {
            if (done) return;
            boolean added;
            try {
                K key = keySelector.apply(t);
                // HashSet.add returns false for a repeat, judged by the key's equals and hashCode.
                // Example: for keys a, b, a, the first two items pass and the third is dropped.
                added = seen.add(key);
            } catch (Throwable e) {
                ErrorLogger.log(e);
                // done is set first, so any signal the upstream still sends after the cancel is
                // ignored.
                done = true;
                upstream.cancel();
                downstream.onError(e);
                return;
            }
            if (added) downstream.onNext(t);
            else upstream.request(1);
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            if (done) return;
            done = true;
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            if (done) return;
            done = true;
            downstream.onComplete();
        }
    }
}
