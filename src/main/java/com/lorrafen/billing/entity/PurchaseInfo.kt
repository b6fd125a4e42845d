/*
 * Wraps a Play Billing purchase built from its JSON and signature, keeping a changeable auto-renew
 * flag and a product type read from the JSON. Equality and hashing use only products, order id,
 * package name and purchase token, so two copies of one purchase match even when their auto-renew
 * flags differ.
 */
package com.lorrafen.billing.entity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.json.JSONException
import java.util.Objects

class PurchaseInfo @Throws(JSONException::class) constructor(
    json: String,
    signature: String,
    isAutoRenewing: Boolean
) : Purchase(json, signature) {

    @JvmField
    var autoRenewing: Boolean = isAutoRenewing
    @JvmField
    val productType: String

    /**
     * The check searches the raw JSON text, not a parsed key, so even {"autoRenewing":false} gives
     * SUBS.
     */
    init {
        // Subscriptions carry the "autoRenewing" field in their purchase json
        productType =
            if (json.contains("autoRenewing")) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so an instance of a subclass never equals a PurchaseInfo.
        if (null == other || PurchaseInfo::class.java != other.javaClass) return false
        val that = other as PurchaseInfo
        return products == that.products && orderId == that.orderId && packageName == that.packageName && purchaseToken == that.purchaseToken
    }

    override fun hashCode(): Int = Objects.hash(
        products,
        orderId,
        packageName,
        purchaseToken
    )

    companion object Creator
}
