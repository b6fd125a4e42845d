/*
 * Replaces the Play Billing client's purchase, query, acknowledge and consume calls with a store
 * held in memory. Its state lives in the companion. launchBillingFlow adds a signed purchase to
 * owned, queryPurchasesAsync reads owned purchases back by type, acknowledgePurchase rewrites a
 * purchase as acknowledged, and consumeAsync removes it. Each listener call is posted to the main
 * looper, so a test sees a result only after it idles that looper.
 */
package com.lorrafen.billing.unity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

/**
 * Test code only: sets the Play Billing stand-in to paid (a shadow of its client). A purchase flow buys the product
 * with a purchase signed by [keys], which the store then owns until it is consumed; acknowledge and consume act on
 * the owned purchases and are recorded.
 */
@Implements(BillingClient::class)
class PaidPlayStore {

    /**
     * Robolectric injects the BillingClient being shadowed. Its purchasesUpdatedListener field is
     * where a bought purchase is delivered.
     */
    @RealObject
    private lateinit var client: BillingClient

    /**
     * Every reply goes through this handler, so replies arrive later, in posting order, on the
     * main looper.
     */
    private val main = Handler(Looper.getMainLooper())

    @Implementation
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // Exactly one product is allowed per flow: single() throws if the params list none or
        // several.
        val product = ReflectionHelpers.callInstanceMethod<List<Any>>(params, "getProductDetailsParamsList").single()
        val details = ReflectionHelpers.callInstanceMethod<ProductDetails>(product, "getProductDetails")
        // The type is read from the JSON the product details were built from. It decides below
        // whether the purchase is a subscription.
        val type = JSONObject(ReflectionHelpers.getField<String>(details, "jsonString")).getString("type")
        // For example, coins_100 gives order id GPA.coins_100 and token token-coins_100, with
        // acknowledged false and a fixed purchase time.
        val json = JSONObject().put("orderId", "GPA.${details.productId}").put("packageName", activity.packageName)
            .put("productId", details.productId).put("purchaseTime", 1_700_000_000_000L).put("purchaseState", 0)
            .put("purchaseToken", "token-${details.productId}").put("acknowledged", false)
        // autoRenewing is added only for subscriptions, and queryPurchasesAsync uses its presence
        // to tell the two types apart.
        if (type == BillingClient.ProductType.SUBS) json.put("autoRenewing", true)
        val purchase = Purchase(json.toString(), sign(json.toString()))
        owned += purchase
        // The client's own listener is read by reflection because the shadow has no other
        // reference to it.
        val listener = ReflectionHelpers.getField<PurchasesUpdatedListener>(client, "purchasesUpdatedListener")
        main.post { listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase)) }
        // OK is returned at once; the purchase reaches the listener only when the main looper runs
        // the posted call.
        return result(BillingClient.BillingResponseCode.OK)
    }

    @Implementation
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val type = ReflectionHelpers.callInstanceMethod<String>(params, "getProductType")
        // A purchase counts as a subscription when its JSON text contains autoRenewing, and an
        // INAPP query gets all the others. The list is filtered now, so a purchase added before
        // the post runs is not included.
        val ofType = owned.filter { ("autoRenewing" in it.originalJson) == (type == BillingClient.ProductType.SUBS) }
        main.post { listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), ofType) }
    }

    @Implementation
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // The purchase is looked up by token; the index is -1 when no owned purchase has that
        // token.
        val index = owned.indexOfFirst { it.purchaseToken == params.purchaseToken }
        if (index >= 0) {
            // The purchase is rebuilt with acknowledged set to true and signed again because its
            // JSON changed. It keeps its place in the list.
            val json = JSONObject(owned[index].originalJson).put("acknowledged", true).toString()
            owned[index] = Purchase(json, sign(json))
            acknowledged += params.purchaseToken
        }
        // 0 is the billing library's OK code. A token that is not owned gets ITEM_NOT_OWNED, and
        // nothing is recorded.
        main.post { listener.onAcknowledgePurchaseResponse(result(if (index >= 0) 0 else BillingClient.BillingResponseCode.ITEM_NOT_OWNED)) }
    }

    @Implementation
    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        // removeAll returns whether any purchase had the token, so a second consume of the same
        // token answers ITEM_NOT_OWNED.
        val owns = owned.removeAll { it.purchaseToken == params.purchaseToken }
        if (owns) consumed += params.purchaseToken
        main.post { listener.onConsumeResponse(result(if (owns) 0 else BillingClient.BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken) }
    }

    companion object {
        /** The app's key pair: the public key is the appKey given at init, the store signs with the private one. */
        val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        /**
         * This is the public key's X.509 encoding in standard Base64, the form a test passes as
         * appKey.
         */
        val publicKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)

        /**
         * These are companion lists wrapped as synchronized lists. They are shared by every
         * shadowed client, and nothing in this class clears them, so their contents carry over
         * between calls and clients.
         */
        val owned: MutableList<Purchase> = java.util.Collections.synchronizedList(mutableListOf())
        val acknowledged: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
        val consumed: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

        /**
         * Signs the UTF-8 bytes of data with SHA1withRSA and returns standard Base64. The same
         * text always gives the same output, which tests rely on when they compare signatures.
         */
        fun sign(data: String): String = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(data.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }

        /**
         * Builds a BillingResult with the given response code by calling its (int, String)
         * constructor through reflection.
         */
        private fun result(code: Int): BillingResult = ReflectionHelpers.callConstructor(
            BillingResult::class.java, ClassParameter.from(Int::class.javaPrimitiveType, code), ClassParameter.from(String::class.java, ""))
    }
}
