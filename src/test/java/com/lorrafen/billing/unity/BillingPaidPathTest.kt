/*
 * Drives a full purchase of a consumable through the Unity billing plugin against the paid
 * PaidPlayStore shadow: init, buy, then acknowledgement, server validation and consumption. Each
 * step waits either on a plugin message or, via awaitThat, on the shadow's records and the
 * server's received requests. The order of the calls is therefore the order the plugin needs.
 */
package com.lorrafen.billing.unity

import android.app.Activity
import com.adjust.sdk.Adjust
import com.lorrafen.billing.unity.BillingPluginTest.Companion.awaitCount
import com.lorrafen.billing.unity.BillingPluginTest.Companion.awaitThat
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.UnityMessages
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The success path, with the Play Billing stand-in set to paid by the test: buy, acknowledge, validate, consume. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PaidPlayStore::class], instrumentedPackages = ["com.android.billingclient.api"])
class BillingPaidPathTest {

    @Test
    fun aBoughtItemIsAcknowledgedValidatedWithTheServerAndConsumed() {
        // CoreHost.start returns the server whose received requests are checked below.
        val server = CoreHost.start(RuntimeEnvironment.getApplication())
        val messages = UnityMessages()
        // A created and set-up activity is placed in UnityPlayer.currentActivity before init.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The appKey is the shadow's public key, which matches the private key that
        // PaidPlayStore.sign uses for every purchase. coins_100 is declared consumable.
        BillingPlugin.EasyStoreInit("""{"appKey": "${PaidPlayStore.publicKey}", "consumable": ["coins_100"]}""")
        // Two update messages arrive at init: first the stored purchases, then those restored once
        // the client connects. Both must arrive before buying.
        awaitCount(messages, "ESUpdateTransactionsFinished", 2)

        BillingPlugin.EasyStoreBuy("""{"offerToken": "offer", "productId": "coins_100"}""")
        // This is the purchase as the game receives it. Its text is signed again below and
        // compared with what was sent to the server.
        val bought = messages.await("ESPaymentTransactionFinished").getJSONArray("purchases").getJSONObject(0)
        assertEquals("coins_100", bought.getString("productId"))
        messages.await("ESUpdateTransactionsFinished") { it.getJSONArray("purchases").length() == 1 }
        // The acknowledgement reply is posted to the main looper, so awaitThat idles the looper
        // until the shadow records the token, which is "token-" plus the product id.
        awaitThat { PaidPlayStore.acknowledged == listOf("token-coins_100") }

        // Validation is sent asynchronously, so the test waits for the request before reading its
        // body.
        awaitThat { server.received("/api/v1/purchases/validate").isNotEmpty() }
        val body = JSONObject(server.received("/api/v1/purchases/validate").single().bodyText())
        assertEquals("launch", body.getString("source"))
        // The attribution id that the Adjust stand-in reported after the first session.
        assertEquals(Adjust.getAdid(), body.getString("adid"))
        val sent = body.getJSONArray("purchases").getJSONObject(0)
        assertEquals("token-coins_100", sent.getJSONObject("json").getString("purchaseToken"))
        assertEquals("inapp", sent.getString("type"))
        // SHA1withRSA with PKCS#1 v1.5 padding gives the same signature for the same text and key.
        // So this holds only when the signature sent matches the purchase text the game received.
        assertEquals(PaidPlayStore.sign(bought.toString()), sent.getString("signature"))

        BillingPlugin.EasyStoreConsume("""{"productId": "coins_100"}""")
        assertEquals("coins_100", messages.await("ESConsumeTransactionFinished").getJSONArray("purchases").getJSONObject(0).getString("productId"))
        // This can be checked straight after the consume message because the shadow records the
        // token before it posts its reply.
        assertEquals(listOf("token-coins_100"), PaidPlayStore.consumed)
        // The purchases are restored after the consumption: the store owns none any more.
        awaitCount(messages, "ESUpdateTransactionsFinished", 4)
        assertEquals(0, messages.received.last { it.first == "ESUpdateTransactionsFinished" }.second.getJSONArray("purchases").length())
        // A validated purchase is sent once.
        assertTrue(server.received("/api/v1/purchases/validate").size == 1)
    }
}
