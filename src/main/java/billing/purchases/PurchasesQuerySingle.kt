/*
 * A billing connection operation that asks the billing client for purchases of one product type.
 * It hands the asynchronous answer to a PurchasesResponseListener, which holds the Flowable
 * emitter and this operation.
 */
package billing.purchases

import billing2.BillingConnectionBase
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.FlowableEmitter

internal class PurchasesQuerySingle(productType: String) :
    BillingConnectionBase<List<Purchase>>() {

    private val productType: String

    init {
        this.productType = productType
    }

    override fun subscribe(emitter: FlowableEmitter<List<Purchase>>) {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()

        // Throws IllegalArgumentException if the base class has no billing client when subscribe
        // runs.
        requireNotNull(billingClient)
            .queryPurchasesAsync(
                params,
                PurchasesResponseListener(
                    emitter,
                    this
                )
            )
    }
}
