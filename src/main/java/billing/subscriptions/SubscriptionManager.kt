package billing.subscriptions

import billing.PurchaseHistory
import billing.event.BillingEvent
import billing.purchases.PurchasesQuerySingle
import billing6.BillingException
import com.android.billingclient.api.BillingClient
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.Subject

/**
 * Looks up the purchase of one product in the store: the purchases of the product's type (a product that the app
 * doesn't name counts as a subscription, as in the product queries) are queried on the billing client.
 */
class SubscriptionManager(
    private val history: PurchaseHistory,
    private val clientFlow: Flowable<BillingClient>,
    events: Subject<BillingEvent>,
) {

    /**
     * Completes when the user owns the product; fails with ITEM_NOT_OWNED when not, or with the query's error.
     */
    fun queryPurchase(productId: String): Completable {
        val query = PurchasesQuerySingle(history.configStore[productId] ?: BillingClient.ProductType.SUBS)
        return clientFlow.flatMap(query::executeOn).firstOrError().flatMapCompletable { purchases ->
            if (purchases.any { productId in it.products }) Completable.complete()
            else Completable.error(BillingException.Factory.fromCode(BillingClient.BillingResponseCode.ITEM_NOT_OWNED))
        }
    }
}
