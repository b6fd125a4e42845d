/*
 * Exposes billing to Unity as static methods that each take a JSON string, parse it with
 * UnityParams and call the shared BillingManager. Results go back to Unity as BillingUnityMessage
 * sends on the Unity single scheduler. EasyStoreInit has to run first, because it creates the
 * BillingManager singleton and subscribes to the purchase streams. The other entry points reach
 * that instance through a lazy property. Product loads always answer with a message, even on
 * error, while buy and consume discard their errors.
 */
package com.lorrafen.billing.unity

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnityParams
import com.lorrafen.unity.UnityReflection
import com.lorrafen.unity.UnitySchedulers
import billing.event.BillingEvent
import billing.event.PurchaseEvent
import java.util.logging.Level
import billing7.BillingModule
import app.billing.BillingApi
import app.billing.BillingManager
import io.reactivex.rxkotlin.subscribeBy

@Suppress("unused")
@UnityCallable
object BillingPlugin {

    /**
     * The instance is resolved on first use and then cached. If it is still null, requireNotNull
     * throws, and the next access tries again because a failed lazy initializer is not cached.
     */
    private val billingManager: BillingApi by lazy {
        requireNotNull(BillingManager.instance)
    }

    /**
     * Returns the plugin version.
     */
    @JvmStatic
    @UnityCallable
    fun GetModuleVersion(): String = "1.6.1"

    /**
     * Initialize API, logs will be written if enabled.
     * @param jsonString "{logs: Boolean, appKey: String, consumable: [String,...], nonconsumable: [String,...], subs: [String,...]}"
     */
    @JvmStatic
    @UnityCallable
    fun EasyStoreInit(jsonString: String) {
        val params = UnityParams.parse(jsonString, "couldn't parse init params")

        // The log level changes only when the key is present: true gives Level.ALL and false gives
        // Level.OFF.
        if (params.has("logs")) {
            val logLevel = if (params.getBoolean("logs")) Level.ALL else Level.OFF
            BillingModule.setLogLevel(logLevel)
        }

        // With a Unity activity, the manager is created once from the application context. Without
        // one, init falls back to an instance from an earlier init, and returns quietly if there
        // is none.
        val billing: BillingManager = UnityReflection.getUnityActivity()
            ?.let { activity ->
                val context = activity.applicationContext
                val appkey = params.getString("appKey")
                val products = collectProductTypes(params)
                if (BillingManager.instance == null) {
                    // Double-checked locking
                    synchronized(BillingManager::class.java) {
                        if (BillingManager.instance == null) {
                            val application = context.applicationContext as Application
                            BillingManager.instance = BillingManager(
                                application,
                                appkey,
                                products
                            )
                        }
                    }
                }
                requireNotNull(BillingManager.instance)
            }
            ?: try {
                requireNotNull(BillingManager.instance)
            } catch (ex: Exception) {
                // Without an activity and an earlier init there is nothing to observe
                return
            }

        // Each full purchase list is forwarded to Unity as ESUpdateTransactionsFinished.
        billing.observePurchases()
            .observeOn(UnitySchedulers.single())
            .subscribe { purchases ->
                BillingUnityMessage("ESUpdateTransactionsFinished")
                    .putPurchases("purchases", purchases)
                    .send()
            }

        // Single billing events are forwarded too, with the event name used as the Unity method.
        billing.billing.purchaseUpdates.observeOn(UnitySchedulers.single())
            .subscribe { event ->
                event.eventToUnityMessage()
                    .send()
            }
    }

    /**
     * Update product list.
     * @param jsonString "{consumable: [String,...], nonconsumable: [String,...], subs: [String,...]}"
     *
     */
    @JvmStatic
    @UnityCallable
    fun EasyStoreAddProducts(jsonString: String) {
        val params = UnityParams.parse(jsonString, "couldn't parse addProducts params")
        // This uses the same key rules as init and needs init to have created the manager.
        billingManager.updateConfig(collectProductTypes(params))
    }

    /**
     * Maps each product id to its billing type: ids listed under consumable or nonconsumable
     * become INAPP, and ids listed under subs become SUBS. Missing keys are skipped. Because subs
     * is added last, an id listed in both places ends up as SUBS while keeping its first position.
     * For example, {consumable:[a], subs:[a,b]} gives {a=SUBS, b=SUBS}.
     */
    private fun collectProductTypes(params: UnityParams): LinkedHashMap<String, String> {
        val inApp = listOf("consumable", "nonconsumable")
            .filter { params.has(it) }
            .flatMap { params.getStringArray(it) }
            .associateWith { BillingClient.ProductType.INAPP }

        val subs = listOf("subs")
            .filter { params.has(it) }
            .flatMap { params.getStringArray(it) }
            .associateWith { BillingClient.ProductType.SUBS }

        return LinkedHashMap(inApp + subs)
    }

    /**
     * Load product information.
     * @param jsonString "{productIds: [String,...]}"
     */
    @JvmStatic
    @UnityCallable
    fun EasyStoreLoad(jsonString: String) {
        val params = UnityParams.parse(jsonString, "couldn't parse getProductInfo params")
        val productIds = params.getStringArray("productIds")

        // A failed query still sends ESProductsRequestFinished, with an empty products array, so
        // Unity gets a reply either way.
        val productsMessage = billingManager
            .queryProductDetails(productIds)
            .observeOn(UnitySchedulers.single())
            .map { products ->
                BillingUnityMessage("ESProductsRequestFinished")
                    .putProducts("products", products)
            }.onErrorReturn {
                BillingUnityMessage("ESProductsRequestFinished")
                    .putProducts("products", emptyList())
            }
        productsMessage.subscribeBy(onSuccess = { message: UnityMessage -> message.send() })
    }

    /**
     * Buy product by id, using the offer token when one is given.
     * @param jsonString "{offerToken: String, productId: String}"
     */
    @JvmStatic
    @UnityCallable
    fun EasyStoreBuy(jsonString: String) {
        val params = UnityParams.parse(jsonString, "couldn't parse buy params")
        // Purchase flows need the Unity activity. Without one, an error is logged and nothing is
        // bought.
        val activity = UnityReflection.getUnityActivity() ?: run {
            BillingModule.error("Attempt to call billing from uninitialized sdk")
            return
        }
        val offerToken = params.getString("offerToken")
        val productId = params.getString("productId")
        // A non-empty offerToken goes to buyProduct along with that token, and an empty one goes
        // to buySubscription.
        val billingParams = if (offerToken.isNotEmpty()) {
            billingManager.buyProduct(activity, productId, offerToken)
        } else {
            billingManager.buySubscription(activity, productId)
        }
        // Failures are dropped, so this call sends nothing back to Unity itself.
        billingParams.onErrorComplete().subscribe()
    }

    /**
     * Consume product by id.
     * @param jsonString "{productId: String}"
     */
    @JvmStatic
    @UnityCallable
    fun EasyStoreConsume(jsonString: String) {
        val params = UnityParams.parse(jsonString, "couldn't parse consume params")
        val productId = params.getString("productId")
        // Errors from consume are discarded in the same way.
        billingManager.consume(productId).onErrorComplete().subscribe()
    }

    /**
     * A purchase event sends its single purchase as a one-element purchases array. Any other event
     * sends its params as flat string fields.
     */
    private fun BillingEvent.eventToUnityMessage(): UnityMessage =
        when (this) {
            is PurchaseEvent ->
                BillingUnityMessage(this.name)
                    .putPurchase("purchases", purchase)
            else ->
                BillingUnityMessage(this.name)
                    .put(params)
        }

}
