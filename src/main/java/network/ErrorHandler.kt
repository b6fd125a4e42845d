/*
 * Throwable callback, used as an Rx error hook, that discards its input.
 */
package network

internal object ErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
