/*
 * Checks that with CoreHost online, the config fetched from the server reaches the game through
 * EConfigReceived. It also checks that the init request carries the app's identifiers and goes to
 * the app's API host.
 */
package com.lorrafen.config.unity

import android.app.Activity
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigPluginTest {

    @Test
    fun theConfigFromTheServerReachesTheGame() {
        val server = CoreHost.start(RuntimeEnvironment.getApplication())
        val messages = UnityMessages()
        ConfigPlugin.ConfigInit()
        Robolectric.buildActivity(Activity::class.java).setup()

        // An earlier message may carry the offline default, whose daily_bonus is 0, so the wait
        // skips messages until daily_bonus is 1. hint_price is then read from that same message.
        val config = messages.await("EConfigReceived") { JSONObject(it.getString("config")).getInt("daily_bonus") == 1 }
        assertEquals(2, JSONObject(config.getString("config")).getInt("hint_price"))
        // first() throws if no init request has been recorded.
        val request = server.received("/api/v1/init").first()
        assertEquals("api-spidersolitaire-android.vendorapi.example", request.host)
        val params = JSONObject(request.bodyText())
        assertEquals("spidersolitaire", params.getString("easy_app_id"))
        assertEquals("com.lorrafen.spider.solitaire", params.getString("app_id"))
    }
}
