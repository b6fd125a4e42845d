package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import billing.events.BillingEvent
import billing.events.PaymentTransactionFailedEvent
import billing6.BillingException
import billing5.BillingProductRepository

/**
 * Launches payment flow.
 */
internal class BillingPurchaseController(
    private val billingClient: Flowable<BillingClient>,
    private val productRepository: BillingProductRepository,
    private val errorSubject: PublishSubject<BillingEvent>
): PurchaseFlowLauncher {

    fun createPurchaseFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String
    ): Completable {

        // Each call creates a fresh action, and every client emitted by billingClient runs it.
        // Only completion or an error is kept.
        return Flowable.just(
            PurchaseFlowAction(
                activity,
                productDetails,
                offerToken
            )
        ).flatMap { purchaseFlow ->
            billingClient
                .flatMap { client ->
                    purchaseFlow.executeOn(client)
                }
        }
            .ignoreElements()
            .doOnError {
                // Failures are also published to errorSubject with the product id. doOnError does
                // not swallow them, so the subscriber still gets the error.
                errorSubject.onNext(
                    PaymentTransactionFailedEvent(
                        productId = productDetails.productId,
                        error = BillingException.Factory.wrap(it)
                    )
                )
            }
    }

    /**
     * Launch purchase flow for the given product offer.
     *
     * @param activity       - [Activity]
     * @param productId      - The id of the product to be purchased.
     * @param offerToken     - The token of the product offer to be purchased.
     */
    override fun launchPurchase(activity: Activity, productId: String, offerToken: String): Completable {
        // Product details are queried first. A failed query errors the Completable without
        // publishing to errorSubject.
        return productRepository.queryProductDetailsSingle(productId)
            .toFlowable()
            .flatMapCompletable { productInfo ->
                createPurchaseFlow(activity, productInfo, offerToken)
            }
    }

    /**
     * Launch purchase flow for Subscriptions.
     *
     * @param activity - [Activity]
     * @param productId - The id of the product to be purchased.
     */
    override fun launchSubscription(activity: Activity, productId: String): Completable {
        // The first subscription offer's token is used. If subscriptionOfferDetails is null, an
        // empty token is passed to the flow.
        return productRepository.queryProductDetailsSingle(productId)
            .toFlowable()
            .flatMapCompletable { productInfo ->
                createPurchaseFlow(
                    activity,
                    productInfo,
                    productInfo.subscriptionOfferDetails?.get(0)?.offerToken.orEmpty()
                )
            }
    }
}
