/*
 * Error handler for deferred-stream subscriptions; it reads the message and discards the error.
 */
package app.analytics7

internal object StreamErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.message
    }
}
