/*
 * Fetches the details of several product ids as one list.
 */
package billing5

import com.android.billingclient.api.ProductDetails
import io.reactivex.Single

interface ProductDetailsSource {
    fun queryProductDetails(productIds: List<String>): Single<List<ProductDetails>>
}
