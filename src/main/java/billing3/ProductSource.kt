package billing3

import com.android.billingclient.api.ProductDetails
import io.reactivex.Single

/**
 * Looks up the details of one product, for starting its purchase flow.
 */
interface ProductSource {
    fun getProductDetails(productId: String): Single<ProductDetails>
}
