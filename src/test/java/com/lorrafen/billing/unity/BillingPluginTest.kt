/*
 * Runs the billing plugin's init, product load, purchase and consume against the Play Billing
 * client without the paid shadow, where each call still ends in a message to the game. Each step
 * waits for its message through UnityMessages before the next one starts. The companion's two wait
 * helpers are shared with the paid-path test.
 */
package com.lorrafen.billing.unity

import android.app.Activity
import android.os.Looper
import billing7.BillingModule
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.UnityMessages
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.logging.Level

/** The plugin's jobs against the unpaid Play Billing stand-in, as the call script runs them. */
@RunWith(RobolectricTestRunner::class)
class BillingPluginTest {

    @Test
    fun theUnpaidStoreRestoresNothingLoadsTheProductsAndRefusesPurchaseAndConsume() {
        CoreHost.start(RuntimeEnvironment.getApplication())
        val messages = UnityMessages()
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // "logs": true sets the billing module's log level, which is checked right after as
        // Level.ALL.
        BillingPlugin.EasyStoreInit("""{"logs": true, "appKey": "key", "consumable": ["coins_100", "coins_500"], "subs": ["vip"]}""")
        assertEquals(Level.ALL, BillingModule.level)
        // The stored purchases at once, then those that the connected client restores: none either time.
        awaitCount(messages, "ESUpdateTransactionsFinished", 2)
        messages.received.filter { it.first == "ESUpdateTransactionsFinished" }
            .forEach { assertEquals(0, it.second.getJSONArray("purchases").length()) }

        // Added products get their type; a product that the app never named counts as a subscription.
        BillingPlugin.EasyStoreAddProducts("""{"nonconsumable": ["no_ads"]}""")
        // Each id asked for comes back with a type taken from the lists given at init and added
        // later. Consumable and nonconsumable ids give "inapp", and subs gives "subs".
        BillingPlugin.EasyStoreLoad("""{"productIds": ["coins_100", "vip", "no_ads", "other"]}""")
        val products = messages.await("ESProductsRequestFinished").getJSONArray("products")
        val types = (0 until products.length()).associate { products.getJSONObject(it).let { p -> p.getString("productId") to p.getString("type") } }
        assertEquals(mapOf("coins_100" to "inapp", "vip" to "subs", "no_ads" to "inapp", "other" to "subs"), types)

        BillingPlugin.EasyStoreBuy("""{"offerToken": "", "productId": "vip"}""")
        // The refusal reaches the game as ESPaymentTransactionFailed, with its code and
        // description as strings; the code here is "1".
        val failed = messages.await("ESPaymentTransactionFailed")
        assertEquals("1", failed.getString("errorCode"))
        assertEquals("Transaction was canceled by the user", failed.getString("errorDescription"))

        BillingPlugin.EasyStoreConsume("""{"productId": "coins_100"}""")
        // The consume failure carries the product id, so the game can tell which consume failed.
        // Its code, "5", is sent as a string.
        val notConsumed = messages.await("ESConsumeTransactionFailed")
        assertEquals("coins_100", notConsumed.getString("productId"))
        assertEquals("5", notConsumed.getString("errorCode"))
        assertEquals("Error resulting from incorrect usage of the API", notConsumed.getString("errorDescription"))
    }

    companion object {
        /**
         * Waits until at least count messages with this name have arrived in total. The predicate
         * counts the whole received list instead of testing the new message, so messages that
         * arrived earlier also count.
         */
        fun awaitCount(messages: UnityMessages, name: String, count: Int) {
            messages.await(name) { messages.received.count { it.first == name } >= count }
        }

        /** Waits (running the main looper) until [condition] holds. */
        fun awaitThat(condition: () -> Boolean) {
            // The ten-second deadline comes from the wall clock. When it expires, check throws
            // IllegalStateException with "timed out".
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                // Idling runs callbacks posted to the main looper, such as the billing listeners.
                // The 10 ms sleep leaves time for work on other threads.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
