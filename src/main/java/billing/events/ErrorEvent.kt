/*
 * Adds errorCode and errorDescription to an event. From a BillingException it uses the exception's
 * code and message, blank when the message is null. A bare response code is described through
 * BillingResponseMessages.
 */
package billing.events

import billing6.BillingException
import messages.BillingResponseMessages

internal open class ErrorEvent : BillingEvent {

    constructor(name: String, error: BillingException) : super(name) {
        params["errorCode"] = error.code.toString()
        params["errorDescription"] = error.message ?: ""
    }

    constructor(name: String, code: Int) : super(name) {
        params["errorCode"] = code.toString()
        params["errorDescription"] = BillingResponseMessages.describe(code)
    }
}
