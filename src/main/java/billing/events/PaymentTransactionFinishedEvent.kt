/*
 * Success event for a completed payment, whose parameters PurchaseEvent derives from the purchase.
 */
package billing.events

import com.android.billingclient.api.Purchase

internal class PaymentTransactionFinishedEvent(purchase: Purchase) : PurchaseEvent("ESPaymentTransactionFinished", purchase)
