/*
 * Turns an observable source into a coroutine producer. collect subscribes a ChannelObserver that
 * pushes each item into the producer scope and closes the scope on completion or error, then
 * suspends in awaitClose. The observer and DisposeAction share one AtomicReference to the
 * subscription's Disposable. When the scope closes, DisposeAction swaps in d_2.INSTANCE and
 * disposes what was there.
 */
package app.rx2

import hq.q
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import nq.d_2

/**
 * Forwards the events of an observable source into a [ProducerScope].
 *
 * @param channel source observable.
 */
class AsFlowCoroutine<T : Any>(
    private val channel: q<T>
) {

    /**
     * Subscribes to [channel] and suspends until [producerScope] is closed.
     */
    suspend fun collect(producerScope: ProducerScope<T>) {
        // Created before subscribing, so a Disposable delivered during the c call already has a
        // slot to land in.
        val reference = AtomicReference<Disposable>()
        channel.c(ChannelObserver(producerScope, reference))
        producerScope.awaitClose(DisposeAction(reference))
    }

    class ChannelObserver<T : Any>(
        private val producerScope: ProducerScope<T>,
        private val reference: AtomicReference<Disposable>
    ) : Observer<T> {

        override fun onSubscribe(d: Disposable) {
            while (true) {
                // Succeeds only while the slot is empty. If DisposeAction has already filled it,
                // the new subscription is disposed at once instead of leaking.
                if (reference.compareAndSet(null, d)) {
                    return
                } else {
                    if (reference.get() != null) {
                        d.dispose()
                        return
                    }
                }
            }
        }

        override fun onNext(t: T) {
            try {
                // Blocks the emitting thread until the channel accepts the item or closes. The
                // send result is not checked, so an item that cannot be sent is dropped.
                producerScope.trySendBlocking(t)
            } catch (e: InterruptedException) {
                // interruption is ignored
            }
        }

        override fun onComplete() {
            producerScope.close()
        }

        override fun onError(e: Throwable) {
            producerScope.close(e)
        }
    }

    class DisposeAction(
        private val reference: AtomicReference<Disposable>
    ) : () -> Unit {

        override fun invoke() {
            reference.getAndSet(d_2.INSTANCE)?.dispose()
        }
    }
}
