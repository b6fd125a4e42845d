/*
 * Launches the Play billing flow for one product offer when subscribed, using the client held by
 * BillingConnectionBase. It builds BillingFlowParams from the product details and offer token. It
 * then completes the emitter on an OK response and errors it with a BillingException built from
 * any other response code.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import billing6.BillingException
import io.reactivex.FlowableEmitter
import billing2.BillingConnectionBase
import java.lang.ref.WeakReference

/**
 * Handles purchase flow using BillingClient.
 */
internal class PurchaseFlowAction(
    activity: Activity,
    private val productDetails: ProductDetails,
    private val offerToken: String
) : BillingConnectionBase<Unit>() {

    /**
     * Held weakly so that a pending action does not keep the Activity alive.
     */
    private val activityRef = WeakReference(activity)

    override fun subscribe(emitter: FlowableEmitter<Unit>) {

        val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )

        val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // A collected Activity or a null billingClient makes requireNotNull throw
        // IllegalArgumentException before the flow is launched.
        val activity = activityRef.get()
        requireNotNull(activity)
        val client = billingClient
        requireNotNull(client)

        val billingResult = client.launchBillingFlow(activity, billingFlowParams)

        // Only the result of launching the flow is checked here; this call does not report the
        // outcome of the purchase itself.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            emitter.onComplete()
        } else {
            emitter.onError(BillingException.Factory.fromCode(billingResult.responseCode))
        }
    }
}
