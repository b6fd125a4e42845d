/*
 * Turns billing setup callbacks into emitter events: a successful setup emits the client, a failed
 * one emits an error built from its response code, and a disconnect completes the stream.
 */
package billing.connect

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import billing6.BillingException
import io.reactivex.FlowableEmitter

class BillingSetupListener(
    private val emitter: FlowableEmitter<BillingClient>,
    private val billingClient: BillingClient
) : BillingClientStateListener {

    /**
     * A disconnect ends the stream rather than failing it, and no reconnect is attempted here.
     */
    override fun onBillingServiceDisconnected() {
        if (!emitter.isCancelled) {
            emitter.onComplete()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (!emitter.isCancelled) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onNext(billingClient)
            } else {
                // Any non-OK response code is mapped to an error through BillingException.
                emitter.onError(BillingException.Factory.fromCode(billingResult.responseCode))
            }
        } else if (billingClient.isReady) {
            // Setup finished after the subscriber cancelled, so the client no one will receive is
            // closed here if it connected.
            billingClient.endConnection()
        }
    }

}
