/*
 * Acknowledges one purchase through the billing client and reports the result as a flow: the
 * purchase token and then completion on success, or an error carrying the response code.
 */
package billing3

import billing2.BillingConnectionBase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import io.reactivex.FlowableEmitter

internal class AcknowledgePurchaseAction(val purchase: Purchase) : BillingConnectionBase<String>() {

    override fun subscribe(emitter: FlowableEmitter<String>) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // requireNotNull throws IllegalArgumentException when billingClient is unset, so a client
        // must be in place before subscribe runs.
        requireNotNull(billingClient).acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onNext(params.purchaseToken)
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException("Acknowledge failed: ${billingResult.responseCode}"))
            }
        }
    }

}
