/*
 * Adds the disposable to the given raw collection; DisposableSubscriber.addTo calls through here.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Disposable;

import java.util.Collection;

public final class Disposables {

    @SuppressWarnings("unchecked")
    public static void add(Disposable disposable, @NonNull Collection collector) {
        collector.add(disposable);
    }
}
