/*
 * Channel-backed flow that runs a suspending producer block, which sends values into the
 * ProducerScope's channel. Context, capacity and overflow policy are held by ChannelFlow. create
 * rebuilds the flow with the same block whenever operators such as buffer or flowOn fuse new
 * settings into it.
 */
package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
open class BlockFlow<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collectTo(collector: ProducerScope<T>) = block(collector)

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        BlockFlow(block, context, capacity, onBufferOverflow)

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
