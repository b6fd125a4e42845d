/*
 * Called on a purchase error. It publishes a PaymentFailedEvent to the repository's
 * purchaseEvents, carrying the product id and the error wrapped by BillingException.Factory.
 */
package billing4

import billing6.BillingException
import billing.event.PaymentFailedEvent
import com.android.billingclient.api.ProductDetails

class PurchaseErrorHandler(
    private val owner: BillingRepository,
    private val productDetails: ProductDetails,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        owner.purchaseEvents.onNext(PaymentFailedEvent(productDetails.productId, BillingException.Factory.wrap(p1)))
    }
}
