/*
 * Fails every subscriber at once. After a do-nothing subscription it sends onError with a
 * throwable from the supplied Callable, which is called afresh on each subscribe.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.Callable;

public final class ErrorFlow<T> extends Flow<T> {
    public final Callable<? extends Throwable> errorSupplier;

    public ErrorFlow(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    public static final class ErrorSubscription implements Subscription {
        @Override
        public final void cancel() {
        }

        @Override
        public final void request(long j) {
        }
    }


    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        subscriber.onSubscribe(new ErrorSubscription());
        try {
            subscriber.onError(errorSupplier.call());
        } catch (Throwable th) {
            // If the supplier throws, that throwable is sent as the error instead.
            ErrorLogger.log(th);
            subscriber.onError(th);
        }
    }
}
