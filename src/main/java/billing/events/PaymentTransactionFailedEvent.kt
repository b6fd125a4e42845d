/*
 * Payment failure event built from a bare response code without a product, or from a
 * BillingException plus productId.
 */
package billing.events

import billing6.BillingException

internal class PaymentTransactionFailedEvent : ErrorEvent {

    constructor(code: Int) : super("ESPaymentTransactionFailed", code)

    constructor(productId: String, error: BillingException) : super(
        "ESPaymentTransactionFailed",
        error
    ) {
        params["productId"] = productId
    }
}
