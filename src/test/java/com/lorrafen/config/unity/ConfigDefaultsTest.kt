/*
 * Checks that when CoreHost is started offline, ConfigInit still gives the game a config: the
 * default one, with daily_bonus 0. It also checks that no init request reaches the server.
 */
package com.lorrafen.config.unity

import android.app.Activity
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigDefaultsTest {

    @Test
    fun offlineTheGameGetsTheDefaultConfig() {
        val server = CoreHost.start(RuntimeEnvironment.getApplication(), online = false)
        val messages = UnityMessages()
        ConfigPlugin.ConfigInit()
        Robolectric.buildActivity(Activity::class.java).setup()

        // The first EConfigReceived is taken with no filter, so the default config must be the
        // first one that arrives.
        val config = messages.await("EConfigReceived")
        assertEquals(0, JSONObject(config.getString("config")).getInt("daily_bonus"))
        assertTrue(server.received("/api/v1/init").isEmpty())
    }
}
