/*
 * Failure event for consuming a purchase. With only a product id it reports DEVELOPER_ERROR, and
 * otherwise it takes the code and message from a BillingException. Both constructors add
 * productId.
 */
package billing.events

import billing6.BillingException
import com.android.billingclient.api.BillingClient

internal class ConsumeTransactionFailedEvent : ErrorEvent {

    constructor(productId: String) : super(
        "ESConsumeTransactionFailed",
        BillingClient.BillingResponseCode.DEVELOPER_ERROR
    ) {
        params["productId"] = productId
    }

    constructor(productId: String, error: BillingException) : super(
        "ESConsumeTransactionFailed",
        error
    ) {
        params["productId"] = productId
    }
}
