/*
 * BlockFlow that, once its block returns, requires the producer channel to already be closed,
 * normally by awaitClose, so a registered callback cannot outlive collection.
 */
package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
class CallbackFlow<T>(
    private val collectBlock: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : BlockFlow<T>(collectBlock, context, capacity, onBufferOverflow) {
    override suspend fun collectTo(collector: ProducerScope<T>) {
        collectBlock(collector)
        // If the block returns while the channel is still open for sending, collection fails with
        // IllegalStateException instead of completing normally. create keeps this check after
        // fusion because it builds another CallbackFlow rather than a plain BlockFlow.
        if (!collector.isClosedForSend)
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                        "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                        "See callbackFlow API documentation for the details."
            )
    }

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        CallbackFlow(collectBlock, context, capacity, onBufferOverflow)
}
