/*
 * Copies product, purchase time and order id from a purchase into the event parameters during
 * construction.
 */
package billing.events

import com.android.billingclient.api.Purchase

internal abstract class PurchaseEvent(name: String, val purchase: Purchase) : BillingEvent(name) {

    init {
        // Only the first product is recorded, and an empty product list would throw here.
        params["productId"] = purchase.products[0]
        params["purchaseTime"] = purchase.purchaseTime.toString()
        params["orderId"] = purchase.orderId
    }
}
