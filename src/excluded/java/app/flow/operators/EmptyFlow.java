/*
 * Completes every subscriber at once without items. It hands over a subscription whose request and
 * cancel do nothing, then calls onComplete.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

public final class EmptyFlow<T> extends Flow<T> {

    public static final class EmptySubscription implements Subscription {
        @Override
        public final void cancel() {
        }

        @Override
        public final void request(long j) {
        }
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        // onSubscribe comes first so the subscriber holds its subscription before the terminal
        // signal.
        subscriber.onSubscribe(new EmptySubscription());
        subscriber.onComplete();
    }

}
