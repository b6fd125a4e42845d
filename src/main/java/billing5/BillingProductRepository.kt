package billing5

import billing.PurchaseHistory
import billing3.ProductSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import products.ProductTypeRegistry
import io.reactivex.Flowable
import io.reactivex.Single

internal class BillingProductRepository(
    private val productTypes: ProductTypeRegistry,
    private val clientFlowable: Flowable<BillingClient>
) : ProductDetailsSource, ProductSource {

    /**
     * The types of the products that the app names, as the purchase history keeps them.
     */
    constructor(history: PurchaseHistory, clientFlowable: Flowable<BillingClient>) :
        this(ProductTypeRegistry(history.configStore), clientFlowable)

    override fun queryProductDetails(productIds: List<String>): Single<List<ProductDetails>> {
        val subIds = ArrayList<String>()
        val inAppIds = ArrayList<String>()
        for (id in productIds) {
            // Products without a registered type are treated as subscriptions.
            val type = productTypes.map[id] ?: BillingClient.ProductType.SUBS
            if (BillingClient.ProductType.SUBS == type) {
                subIds.add(id)
            } else {
                inAppIds.add(id)
            }
        }

        // An empty productIds falls to the INAPP branch, which queries an empty list.
        return when {
            // Both queries must succeed; an error from either one fails the zipped Single.
            subIds.isNotEmpty() && inAppIds.isNotEmpty() -> Single.zip<List<ProductDetails>, List<ProductDetails>, List<ProductDetails>>(
                createQuery(BillingClient.ProductType.INAPP, inAppIds),
                createQuery(BillingClient.ProductType.SUBS, subIds),
                ProductMerger
            )
            subIds.isNotEmpty() -> createQuery(BillingClient.ProductType.SUBS, subIds)
            else -> createQuery(BillingClient.ProductType.INAPP, inAppIds)
        }
    }

    fun queryProductDetailsSingle(property: String): Single<ProductDetails?> {
        // Uses the same SUBS fallback as queryProductDetails for unregistered ids.
        val type = productTypes.map[property] ?: BillingClient.ProductType.SUBS
        val list = listOf(property)

        // Yields null when no details come back for the id.
        return createQuery(type, list).map { it.firstOrNull() }
    }

    /**
     * The details of one product, for its purchase flow; fails when none come back for the id.
     */
    override fun getProductDetails(productId: String): Single<ProductDetails> =
        queryProductDetailsSingle(productId).map { requireNotNull(it) }

    // Runs the query on the billing client emitted and exposes its first result as a Single.
    private fun createQuery(type: String, productIds: List<String>): Single<List<ProductDetails>> {
        return Flowable
                .just(ProductDetailsQuery(productIds, type))
                .flatMap { query ->
                    clientFlowable
                        .flatMap(ExecuteOnReference(query))
                }
                .firstOrError()
    }

    private object ProductMerger : (List<ProductDetails>, List<ProductDetails>) -> List<ProductDetails> {
        override fun invoke(inApps: List<ProductDetails>, subs: List<ProductDetails>): List<ProductDetails> {
            // zip passes the INAPP result first, but the merged list puts subscriptions before
            // in-app products.
            return subs + inApps
        }
    }
}
