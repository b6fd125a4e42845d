package billing1

import io.reactivex.Completable

/**
 * Operations on products already bought.
 */
interface BillingOperations {

    /**
     * Consumes the purchase of the product, so that it can be bought again.
     */
    fun consume(productId: String): Completable

    /**
     * Looks up the purchase of the product.
     */
    fun queryPurchase(productId: String): Completable
}
