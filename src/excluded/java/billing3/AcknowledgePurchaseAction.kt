package billing3

import billing2.BillingConnectionBase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

/**
 * Acknowledges one purchase by its token and emits that same token on success.
 */
internal class AcknowledgePurchaseAction(val purchase: Purchase) : BillingConnectionBase<String>() {

    override fun subscribe(emitter: sq.b_2.a_2<String>) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // Throws IllegalArgumentException at once if no billing client is set.
        requireNotNull(billingClient).acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onSuccess(params.purchaseToken)
            } else {
                // Every code other than OK fails, with the code in the message.
                emitter.onError(IllegalStateException("Acknowledge failed: ${billingResult.responseCode}"))
            }
        }
    }

}
