/*
 * Logs each acknowledged purchase token through BillingModule.log.
 */
package billing3

import billing7.BillingModule

internal object NoOpStringHandler : (String) -> Unit {
    override fun invoke(value: String) {
        BillingModule.log("Purchase acknowledged: $value")
    }
}
