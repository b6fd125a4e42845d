/*
 * Wraps a ProductDetailsQuery as a function of BillingClient, so each emitted client runs that
 * same query.
 */
package billing5

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import io.reactivex.Flowable

internal class ExecuteOnReference(private val query: ProductDetailsQuery) : (BillingClient) -> Flowable<List<ProductDetails>> {
    override fun invoke(client: BillingClient): Flowable<List<ProductDetails>> = query.executeOn(client)
}
