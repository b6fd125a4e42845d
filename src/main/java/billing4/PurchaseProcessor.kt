/*
 * Consumes the first cached purchase whose products contain a product id. The list is the
 * history's current value, read when consumePurchase is called rather than on subscribe. An empty
 * or null list, or no match, fails and publishes ConsumeFailedEvent. A match is wrapped in
 * ConsumePurchaseAction and run against clientFlow. Success is reported by PurchaseSuccessHandler
 * and failure by ConsumeErrorHandler.
 */
package billing4

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import billing.event.BillingEvent
import billing.event.ConsumeFailedEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.Subject
import billing.PurchaseHistory

class PurchaseProcessor(
    val billingRepository: PurchaseHistory,
    val clientFlow: Flowable<BillingClient>,
    val eventSubject: Subject<BillingEvent>
) : PurchaseConsumer {

    class ProductMatchFilter(val productId: String) : (Purchase) -> Boolean {
        override fun invoke(purchase: Purchase) = purchase.products.contains(productId)
    }

    override fun consumePurchase(productId: String): Completable =
        Flowable.fromIterable(billingRepository.purchasesSubject.value.orEmpty())
            .filter(ProductMatchFilter(productId))
            .firstOrError()
            .doOnError { eventSubject.onNext(ConsumeFailedEvent(productId)) }
            .flatMapCompletable { purchase ->
                val action = ConsumePurchaseAction(purchase.purchaseToken)
                // firstOrError keeps only the first response code, so each call consumes one
                // purchase.
                Flowable.just(action)
                    .flatMap(ConsumeActionMapper(this))
                    .firstOrError()
                    .doOnError(ConsumeErrorHandler(purchase, this))
                    .doOnSuccess(PurchaseSuccessHandler(purchase, this))
                    .ignoreElement()
            }
}
