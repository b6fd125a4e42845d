package billing.purchases

import billing6.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.reactivex.FlowableEmitter

/**
 * Hands the purchases of one query to its emitter: on OK the whole list (even an empty one) and then
 * completion, otherwise an error for the code. A cancelled emitter gets nothing.
 */
internal class PurchasesResponseListener(
    private val emitter: FlowableEmitter<List<Purchase>>,
    private val query: PurchasesQuerySingle
) : com.android.billingclient.api.PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        if (!emitter.isCancelled) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onNext(purchases)
                emitter.onComplete()
            } else {
                emitter.onError(BillingException.Factory.fromCode(billingResult.responseCode))
            }
        }
    }
}
