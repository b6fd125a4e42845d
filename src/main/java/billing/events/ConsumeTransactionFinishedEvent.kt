/*
 * Success event for a consumed purchase, whose parameters PurchaseEvent fills from the purchase.
 */
package billing.events

import com.android.billingclient.api.Purchase

internal class ConsumeTransactionFinishedEvent(purchase: Purchase) : PurchaseEvent("ESConsumeTransactionFinished", purchase)
