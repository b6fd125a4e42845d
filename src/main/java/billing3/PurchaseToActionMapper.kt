/*
 * Wraps each purchase in its own new AcknowledgePurchaseAction.
 */
package billing3

import com.android.billingclient.api.Purchase

internal object PurchaseToActionMapper : (Purchase) -> AcknowledgePurchaseAction {
    override fun invoke(purchase: Purchase): AcknowledgePurchaseAction {
        return AcknowledgePurchaseAction(purchase)
    }
}
