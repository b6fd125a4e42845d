package app.flow2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Base class for [Flow] implementations whose values are produced by [collectTo].
 */
public abstract class ChannelFlow<T> public constructor(
    public val context: CoroutineContext,
    public val capacity: Int,
    public val onBufferOverflow: BufferOverflow
) : Flow<T> {

    /**
     * Returns a ChannelFlow built with the given context, capacity and overflow policy.
     */
    public abstract fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T>

    // suspend lambda that collects into the given producer scope
    internal val collectToFun: suspend (ProducerScope<T>) -> Unit
        get() = { collectTo(it) }

    /**
     * coroutineScope makes collect return only after every coroutine started under this scope has
     * finished. A failure in any of them cancels the rest and is rethrown here.
     */
    public override suspend fun collect(collector: FlowCollector<T>) = coroutineScope {
        collectBody(null, collector, this)
    }

    /**
     * Collects the values of this flow into the given [scope].
     */
    public abstract suspend fun collectTo(scope: ProducerScope<T>)

    /**
     * Lists only the properties that differ from the defaults: empty context, capacity -3 and
     * SUSPEND. An all-default flow prints as its simple class name with empty brackets.
     */
    override fun toString(): String {
        val props = ArrayList<String>(4)
        if (context != EmptyCoroutineContext) props.add("context=$context")
        if (capacity != -3) props.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) props.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${props.joinToString(", ")}]"
    }
}
