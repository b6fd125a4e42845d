/*
 * Turns the billing client's connection callbacks into Flowable signals. A successful setup emits
 * the ready client, a failed one emits an error built from the response code, and a lost
 * connection completes the stream.
 */
package app.billing2

import billing6.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.reactivex.FlowableEmitter

internal class BillingSetupListener(
    private val emitter: FlowableEmitter<BillingClient>,
    private val client: BillingClient
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        if (!emitter.isCancelled) {
            emitter.onComplete()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (!emitter.isCancelled) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onNext(client)
            } else {
                emitter.onError(BillingException.Factory.fromCode(billingResult.responseCode))
            }
        } else if (client.isReady) {
            client.endConnection()
        }
    }
}
