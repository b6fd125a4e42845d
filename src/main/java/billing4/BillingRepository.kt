/*
 * Implements BillingFlow. It fetches the product details, wraps them in a PurchaseFlowAction, and
 * runs that action on each client emitted by billingClient. Any error is published as a
 * PaymentFailedEvent on purchaseEvents and is still passed on to the subscriber.
 */
package billing4

import android.app.Activity
import billing3.ProductSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.Subject
import billing.event.BillingEvent

class BillingRepository(
    val billingClient: Flowable<BillingClient>,
    val productSource: ProductSource,
    val purchaseEvents: Subject<BillingEvent>
) : BillingFlow {

    override fun buyProduct(
        activity: Activity,
        productId: String,
        offerToken: String
    ): Completable {
        // The details stream is flattened with delayErrors false and unbounded concurrency. The
        // Completable ends when the purchase launch for the fetched details completes, or fails at
        // the first error.
        return productSource.getProductDetails(productId)
            .toFlowable()
            .flatMapCompletable({ productInfo ->
                launchPurchase(activity, productInfo, offerToken)
            }, false, Int.MAX_VALUE)
    }

    override fun buySubscription(
        activity: Activity,
        productId: String,
    ): Completable {
        return productSource.getProductDetails(productId)
            .toFlowable()
            .flatMapCompletable({ productInfo ->
                val offerToken = productInfo.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                launchPurchase(activity, productInfo, offerToken)
            }, false, Int.MAX_VALUE)
    }

    fun launchPurchase(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String
    ): Completable {
        val purchaseFlowAction = PurchaseFlowAction(activity, productDetails, offerToken)

        val purchaseLauncher = PurchaseLauncher(this)
        val errorHandler = PurchaseErrorHandler(this, productDetails)

        // ignoreElements drops the Unit items and keeps only completion or error. doOnError
        // reports the failure and still lets the error through to the caller.
        return Flowable
            .just(purchaseFlowAction)
            .flatMap { purchaseLauncher(it) }
            .ignoreElements()
            .doOnError { errorHandler(it) }
    }
}
