/*
 * Keeps only purchases in the PURCHASED state that are not yet acknowledged, so PENDING purchases
 * are skipped.
 */
package billing3

import com.android.billingclient.api.Purchase

internal object PendingPurchaseFilter : (Purchase) -> Boolean {
    override fun invoke(purchase: Purchase) =
        !purchase.isAcknowledged &&
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
}
