/*
 * Logs acknowledge failures with the throwable's message through BillingModule.log.
 */
package billing3

import billing7.BillingModule

internal object ErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        BillingModule.log("Unable to acknowledge purchase ${it.message}")
    }
}
