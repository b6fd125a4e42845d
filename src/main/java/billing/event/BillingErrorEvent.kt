/*
 * Adds errorCode and errorDescription params to a billing event. They come either from a
 * BillingException or from a bare code whose text comes from BillingResponseMessages.
 */
package billing.event

import messages.BillingResponseMessages
import billing6.BillingException

open class BillingErrorEvent : BillingEvent {
    constructor(name: String, exception: BillingException) : super(name) {
        params["errorCode"] = exception.code.toString()
        val message = exception.message
        // A null exception message becomes an empty description, so the param is always present.
        params["errorDescription"] = if (message==null) "" else message
    }

    constructor(name: String, code: Int) : super(name) {
        params["errorCode"] = code.toString()
        val description = BillingResponseMessages.describe(code)
        params["errorDescription"] = description
    }


}
