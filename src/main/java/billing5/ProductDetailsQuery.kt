/*
 * Asks Play Billing for the details of several product ids that share one product type, and emits
 * them into a Flowable. subscribe builds one Product entry per id and sends them all in one
 * queryProductDetailsAsync call. An OK response emits the list and then completes; any other
 * response emits an error carrying the debug message.
 */
package billing5

import billing2.BillingConnectionBase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.FlowableEmitter

internal class ProductDetailsQuery(
    private val productIds: List<String>,
    private val productType: String
) : BillingConnectionBase<List<ProductDetails>>() {

    @Throws(Exception::class)
    override fun subscribe(emitter: FlowableEmitter<List<ProductDetails>>) {
        val products = productIds.map { productId ->
            QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        // requireNotNull throws if billingClient has not been set by the time subscribe runs.
        requireNotNull(billingClient).queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onNext(productDetailsList)
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException(billingResult.debugMessage))
            }
        }
    }
}
