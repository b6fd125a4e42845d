/*
 * Builds Unity messages whose fields carry billing data. Product details and purchases become
 * JSONArrays of objects made with asJsonObject, and string maps are copied field by field. Each
 * put method returns the same message, so calls can be chained before send().
 */
package com.lorrafen.billing.unity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lorrafen.unity.UnityMessage
import org.json.JSONArray

class BillingUnityMessage(
    methodName: String
) : UnityMessage(methodName) {

    fun putProducts(name: String, products: List<ProductDetails>): UnityMessage {
        put(name, JSONArray().apply {
            products.forEach { product ->
                // The product JSON is embedded in toString() as jsonString='...'
                val productJsonString = product.toString()
                // The start index points just past the marker jsonString=' and the end index is
                // the next single quote after it. For ...jsonString='{"a":1}'..., the substring is
                // {"a":1}.
                val productDetailsTokenStart =
                    productJsonString.indexOf("jsonString='") + "jsonString='".length
                val productDetailsTokenEnd =
                    productJsonString.indexOf('\'', productDetailsTokenStart + 1)

                // The start index is computed even when the marker is absent (-1 + 12 = 11), which
                // is why the marker is checked again here. If the marker or the closing quote is
                // missing, an empty string is converted instead.
                val stringToCheck = if (
                    productJsonString.indexOf("jsonString='") != -1
                    && productDetailsTokenEnd != -1) {
                    productJsonString.substring(productDetailsTokenStart, productDetailsTokenEnd)
                } else {
                    ""
                }
                put(stringToCheck.asJsonObject())
            }
        })
        return this
    }

    /**
     * Puts each of the params under its own name.
     */
    fun put(params: Map<String, String>): UnityMessage {
        params.forEach { (name, value) -> put(name, value) }
        return this
    }

    fun putPurchase(name: String, purchase: Purchase): UnityMessage =
        putPurchases(name, listOf(purchase))

    fun putPurchases(name: String, purchases: List<Purchase>): UnityMessage {
        put(name, JSONArray().apply {
            // Each purchase's original JSON string becomes one array element.
            purchases.forEach { purchase -> put(purchase.originalJson.asJsonObject()) }
        })
        return this
    }

}
