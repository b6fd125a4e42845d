/*
 * Event for a finished payment, with purchase params filled in by PurchaseEvent.
 */
package billing.event

import com.android.billingclient.api.Purchase

class PaymentFinishedEvent(purchase: Purchase) : PurchaseEvent("ESPaymentTransactionFinished",purchase) {
}
