/*
 * Event for a finished consume, with params that PurchaseEvent takes from the purchase.
 */
package billing.event

import com.android.billingclient.api.Purchase

class ConsumeFinishedEvent(purchase: Purchase) : PurchaseEvent("ESConsumeTransactionFinished", purchase) {
}
