package billing.connect

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import errors.BillingResponseCodes
import qs.h_2

class BillingSetupListener(
    private val emitter: h_2<BillingClient>,
    private val billingClient: BillingClient
) : BillingClientStateListener {

    /**
     * A dropped service connection completes the emitter rather than failing it.
     */
    override fun onBillingServiceDisconnected() {
        // Skipped once cancelled, so a cancelled emitter receives no further signal.
        if (!emitter.isCancelled) {
            emitter.onComplete()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (!emitter.isCancelled) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.b(billingClient)
            } else {
                // Any non-OK response code is mapped to an error through BillingResponseCodes.
                emitter.onError(BillingResponseCodes.fromResponseCode(billingResult.responseCode))
            }
        } else if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

}
