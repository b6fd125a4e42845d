package billinglog

import billing7.BillingModule

/**
 * Debug messages of the billing service, written to the billing module's log.
 */
internal object BillingLog {
    fun d(message: String) {
        BillingModule.log(message)
    }
}
