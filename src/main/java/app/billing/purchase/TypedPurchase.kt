/*
 * Extends the billing Purchase with a mutable acknowledged flag and a type taken from the raw
 * JSON. The type is "subs" when the JSON text contains autoRenewing anywhere, and "inapp"
 * otherwise. Equality and hashing use only products, orderId, packageName and purchaseToken. Two
 * instances that differ only in acknowledged or signature are therefore equal.
 */
package app.billing.purchase

import com.android.billingclient.api.Purchase
import java.util.Objects

/**
 * Google Play purchase with its type and acknowledgement flag.
 *
 * @param originalJson represents a serialized [com.android.billingclient.api.Purchase].
 */
internal class TypedPurchase(
    originalJson: String,
    signature: String,
    var acknowledged: Boolean
) : Purchase(originalJson, signature) {

    /**
     * Returns a type of purchase.
     * "inapp" or "subs"
     */
    val type: String = if (originalJson.contains("autoRenewing")) {
        "subs"
    } else {
        "inapp"
    }

    @Suppress("EqualsWithHashCodeExist")
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            // Compares exact classes, so subclasses never match. A null other yields null here and
            // falls through to false.
            other?.javaClass == TypedPurchase::class.java -> {
                val typedPurchase = other as TypedPurchase
                products == typedPurchase.products
                        && orderId == typedPurchase.orderId
                        && packageName == typedPurchase.packageName
                        && purchaseToken == typedPurchase.purchaseToken
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(products, orderId, packageName, purchaseToken)
    }

    companion object
}
