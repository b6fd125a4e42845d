/*
 * Queries in-app purchases and subscription purchases separately, each on the first billing client
 * the provider emits, and zips the two results into one list. The combined Single succeeds only
 * when both queries emit a list; an error in either one fails it.
 */
package billing.purchases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Queries in-app and subscription purchases.
 */
internal class PurchasesRepository(
    private val billingClientProvider: Flowable<BillingClient>
) {

    fun queryAllPurchases(): Single<List<Purchase>> {
        val inappPurchases = queryPurchases(BillingClient.ProductType.INAPP)
        val subsPurchases = queryPurchases(BillingClient.ProductType.SUBS)

        return Single.zip(
            inappPurchases,
            subsPurchases,
            BiFunction(MergePurchasesFunction)
        )
    }

    private fun queryPurchases(
        productType: String
    ): Single<List<Purchase>> {

        // firstOrError keeps the first purchase list and cancels the rest; if the provider
        // completes without emitting a list, the Single fails with NoSuchElementException.
        return Flowable
            .just(PurchasesQuerySingle(productType))
            .flatMap { purchasesQuery ->
                billingClientProvider
                    .flatMap(purchasesQuery::executeOn)
            }
            .firstOrError()
    }

    private object MergePurchasesFunction :
        (List<Purchase>, List<Purchase>) -> List<Purchase> {

        /**
         * Subscriptions come first: for example, in-apps [a] and subs [b, c] give [b, c, a].
         */
        override fun invoke(
            inapps: List<Purchase>,
            subs: List<Purchase>
        ): List<Purchase> = subs + inapps
    }
}
