/*
 * One launch of the billing flow. It builds the flow parameters from the product details and offer
 * token, then launches the flow on the base class's billingClient using the weakly held activity.
 * It completes on an OK response code and otherwise errors with a BillingException built from that
 * code.
 */
package billing4

import android.app.Activity
import billing2.BillingConnectionBase
import billing6.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import io.reactivex.FlowableEmitter
import java.lang.ref.WeakReference

class PurchaseFlowAction(
    activity: Activity,
    val productInfo: ProductDetails,
    val offerToken: String,
) : BillingConnectionBase<Unit>() {

    /**
     * Held weakly so a pending purchase does not keep a finished activity alive. If the activity
     * is gone when subscribe runs, requireNotNull throws.
     */
    val activityRef = WeakReference(activity)

    override fun subscribe(emitter: FlowableEmitter<Unit>) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productInfo)
                .setOfferToken(offerToken)
                .build(),
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        val activity = requireNotNull(activityRef.get())

        // requireNotNull throws if the base class has no client at this point. An OK response
        // means only that the purchase screen was launched; the purchase result is not reported
        // through this emitter.
        val responseCode = requireNotNull(billingClient).launchBillingFlow(activity, billingFlowParams).responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            emitter.onComplete()
        } else {
            emitter.onError(BillingException.Factory.fromCode(responseCode))
        }
    }
}
