/*
 * Error handler that reads the throwable's message and otherwise discards the error.
 */
package app.analytics7

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.message
    }
}
