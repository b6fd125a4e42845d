/*
 * Passes on only the items a predicate accepts. FilterSubscriber forwards the source's own
 * subscription, so downstream demand reaches the source unchanged, and it asks the source for one
 * more item for each item it drops.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Predicate1;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

public final class FilterFlow<T> extends Flow<T> {
    public final Predicate1<? super T> predicate;
    public final Publisher<T> source;

    public FilterFlow(Publisher<T> publisher, Predicate1<? super T> predicate1) {
        this.source = publisher;
        this.predicate = predicate1;
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        this.source.subscribe(new FilterSubscriber<>(subscriber, this.predicate));
    }

    public static final class FilterSubscriber<T, K> implements Subscriber<T> {
        public final Subscriber<? super T> downstream;
        public final Predicate1<? super T> predicate;
        /**
         * Kept from onSubscribe so onNext can cancel the source or ask it for a replacement item.
         * onNext relies on onSubscribe having run first.
         */
        private Subscription upstream;
        /**
         * Becomes true on the first terminal signal or predicate failure, after which every later
         * signal is dropped.
         */
        private boolean done;

        public FilterSubscriber(Subscriber<? super T> subscriber, Predicate1<? super T> predicate1) {
            this.downstream = subscriber;
            this.predicate = predicate1;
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
            boolean test;
            // A throwing predicate cancels the source and ends downstream with that error. done
            // stops any items already in flight from being tested.
            try {
                test = this.predicate.test(t);
            } catch (Throwable th) {
                ErrorLogger.log(th);
                this.done = true;
                this.upstream.cancel();
                this.downstream.onError(th);
                return;
            }
            // A rejected item is replaced by a request for one more item at the source, so the
            // downstream demand is kept.
            if (test) {
                this.downstream.onNext(t);
            } else {
                // Example: with an even-only test and request(1), item 1 is dropped and one more
                // is requested, so item 2 still reaches downstream.
                this.upstream.request(1);
            }
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            this.upstream = subscription;
            this.downstream.onSubscribe(subscription);
        }
    }
}
