package app.billing

import billing7.BillingModule

/**
 * Logs a billing message, built only when called, with an optional error, to the billing module's log.
 */
internal inline fun logBilling(error: Throwable? = null, message: () -> String) {
    BillingModule.log(message(), error)
}
