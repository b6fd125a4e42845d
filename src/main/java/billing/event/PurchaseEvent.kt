/*
 * Fills the productId, purchaseTime and orderId params from a Purchase whenever any subclass is
 * built.
 */
package billing.event

import com.android.billingclient.api.Purchase

abstract class PurchaseEvent(name: String, val purchase: Purchase) : BillingEvent(name) {
    init {
        // Only the first of the purchase's products is recorded.
        params["productId"] = purchase.products[0]
        params["purchaseTime"] = purchase.purchaseTime.toString()
        params["orderId"] = purchase.orderId
    }
}
