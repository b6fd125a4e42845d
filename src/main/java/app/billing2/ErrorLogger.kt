/*
 * Billing error callback; it only reads the error's localized message.
 */
package app.billing2

/**
 * Logs billing errors
 */
internal object BillingErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.localizedMessage
    }
}
