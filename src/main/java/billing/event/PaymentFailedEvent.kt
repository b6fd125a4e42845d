/*
 * Payment-failure event built either from a bare error code or from a BillingException plus a
 * productId; only the latter sets productId.
 */
package billing.event

import billing6.BillingException

class PaymentFailedEvent : BillingErrorEvent {

    constructor(errorCode: Int) : super("ESPaymentTransactionFailed", errorCode)

    constructor(productId: String, reason: BillingException) : super(
        "ESPaymentTransactionFailed",
        reason
    ) {
        params["productId"] = productId
    }

}
