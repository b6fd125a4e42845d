/*
 * Publishes ConsumeFinishedEvent for the purchase once consumption succeeds; the response code is
 * ignored.
 */
package billing4

import com.android.billingclient.api.Purchase
import billing.event.ConsumeFinishedEvent

class PurchaseSuccessHandler(
    val purchase: Purchase,
    val processor: PurchaseProcessor
) : (Int) -> Unit {
    override fun invoke(integer: Int) =
        processor.eventSubject.onNext(ConsumeFinishedEvent(purchase))
}
