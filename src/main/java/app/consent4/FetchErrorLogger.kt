/*
 * Error callback for the applies fetch; it only reads the error's message.
 */
package app.consent4

/** Log network error */
internal class FetchErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.message
    }
}
