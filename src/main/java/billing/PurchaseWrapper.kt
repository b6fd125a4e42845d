/*
 * Converts a billing Purchase into a PurchaseInfo from its JSON and signature, with the flag set
 * to false. Malformed JSON yields null instead of throwing.
 */
package billing

import com.android.billingclient.api.Purchase
import com.lorrafen.billing.entity.PurchaseInfo
import org.json.JSONException

class PurchaseWrapper(val creator: PurchaseInfo.Creator) : (Purchase) -> PurchaseInfo? {
    override fun invoke(purchase: Purchase): PurchaseInfo? =
        try {
            PurchaseInfo(purchase.originalJson, purchase.signature, false)
        } catch (e: JSONException) {
            null
        }
}
