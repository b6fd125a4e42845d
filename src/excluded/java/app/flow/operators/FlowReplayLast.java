/*
 * Keeps the most recent items and the terminal state of a source in fields shared by every
 * subscriber of this Flow. Each subscription subscribes to the source anew through a
 * ReplaySubscriber. That subscriber first replays the buffered items, then the stored terminal
 * signal if the shared state is already done. Live items are added to the buffer before being
 * passed on.
 */
package app.flow.operators;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class FlowReplayLast<T> extends Flow<T> {

    public final Publisher<T> source;
    public final long capacity;
    /**
     * Bounded to capacity by dropping the oldest entry; with capacity 2 and [a, b] held, item c
     * leaves [b, c].
     */
    public final ConcurrentLinkedQueue<T> buffer;
    public volatile boolean done;
    public volatile Throwable error;

    public FlowReplayLast(Publisher<T> source, long capacity) {
        this.source = source;
        this.capacity = capacity;
        this.buffer = new ConcurrentLinkedQueue<>();
    }

    @Override
    public final void subscribeActual(@NonNull Subscriber<? super T> downstream) {
        source.subscribe(new ReplaySubscriber(downstream));
    }

    public final class ReplaySubscriber implements Subscriber<T> {

        public final Subscriber<? super T> downstream;
        private volatile boolean terminated;

        public ReplaySubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(@NonNull Subscription subscription) {
            downstream.onSubscribe(subscription);
            // Replay does not consult the downstream's requested amount and sends every buffered
            // item at once.
            for (T item : buffer) {
                downstream.onNext(item);
            }
            if (done) {
                terminated = true;
                if (error != null) {
                    downstream.onError(error);
                } else {
                    downstream.onComplete();
                }
            }
        }

        @Override
        public final void onNext(@NonNull T item) {
            if (terminated) {
                return;
            }

            // Failures while trimming or adding are logged and delivered as onError in place of
            // the item.
            try {
                if (buffer.size() >= capacity) {
                    buffer.remove();
                }
                if (!buffer.offer(item)) {
                    return;
                }
            } catch (Throwable t) {
                ErrorHandling.log(t);
                downstream.onError(t);
                return;
            }
            downstream.onNext(item);
        }

        @Override
        public final void onError(@NonNull Throwable t) {
            if (terminated) {
                return;
            }
            terminated = true;
            downstream.onError(t);
            // done and error are set only after delivery, so subscribers arriving afterwards
            // replay the buffer followed by this same terminal signal.
            done = true;
            error = t;
        }

        @Override
        public final void onComplete() {
            if (terminated) {
                return;
            }
            terminated = true;
            downstream.onComplete();
            done = true;
        }
    }

}
