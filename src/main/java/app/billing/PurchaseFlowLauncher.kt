package app.billing

import android.app.Activity
import io.reactivex.Completable

/**
 * Used to launch payment flow.
 */
interface PurchaseFlowLauncher {

    /**
     * Launch purchase flow for the given product offer.
     *
     * @param activity - [Activity]
     * @param productId - The id of the product to be purchased.
     * @param offerToken - The token of the product offer to be purchased.
     */
    fun launchPurchase(activity: Activity, productId: String, offerToken: String): Completable

    /**
     * Launch purchase flow for Subscriptions.
     *
     * @param activity - [Activity]
     * @param productId - The id of the product to be purchased.
     */
    fun launchSubscription(activity: Activity, productId: String): Completable
}
