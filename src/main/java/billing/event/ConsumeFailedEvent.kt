/*
 * Consume-failure event that carries the productId, with its error data taken from either the
 * fixed code 5 or a BillingException.
 */
package billing.event

import billing6.BillingException

class ConsumeFailedEvent : BillingErrorEvent {
    constructor(productId: String) : super(
        "ESConsumeTransactionFailed",
        5
    ) {
        params["productId"] = productId
    }


    constructor(
        productId: String,
        reason: BillingException
    ) : super("ESConsumeTransactionFailed", reason) {
        params["productId"] = productId
    }

}
