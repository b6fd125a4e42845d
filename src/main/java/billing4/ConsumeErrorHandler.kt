package billing4

import billing.event.ConsumeFailedEvent
import billing6.BillingException
import com.android.billingclient.api.Purchase

/**
 * Reports a failed consumption as an event tagged with the purchase's product id. The caller decides whether the
 * error still propagates.
 */
class ConsumeErrorHandler(
    private val purchase: Purchase,
    private val processor: PurchaseProcessor,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        processor.eventSubject.onNext(ConsumeFailedEvent(purchase.products[0], BillingException.Factory.wrap(error)))
    }
}
