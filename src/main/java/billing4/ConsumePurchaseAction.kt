package billing4

import billing2.BillingConnectionBase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import io.reactivex.FlowableEmitter

/**
 * Consumes the purchase with the given token and emits the billing response code.
 */
class ConsumePurchaseAction(val purchaseToken: String) : BillingConnectionBase<Int>() {
    override fun subscribe(emitter: FlowableEmitter<Int>) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // Throws IllegalArgumentException if no client is set when subscribe runs.
        requireNotNull(billingClient).consumeAsync(
            params,
            ConsumeResponseListener { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only an OK result is emitted, followed by completion; any other code becomes
                    // an error carrying the billing debug message.
                    emitter.onNext(billingResult.responseCode)
                    emitter.onComplete()
                } else {
                    emitter.onError(IllegalStateException(billingResult.debugMessage))
                }
            }
        )
    }
}
