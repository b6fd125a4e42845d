/*
 * Type that is both a FlowSource and a FlowEmitter and can also be closed.
 */
package app.flow

interface ClosableCollector<T> : FlowSource<T>, FlowEmitter<T> {
    fun close()
}
