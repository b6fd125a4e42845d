/*
 * Contract for consuming a purchase by product id, completing or failing.
 */
package billing4

import io.reactivex.Completable

interface PurchaseConsumer {

    fun consumePurchase(productId: String): Completable
}
