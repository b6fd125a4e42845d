package com.lorrafen.ads.unity

import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {

    private fun UnityMessages.states() = synchronized(received) {
        received.filter { it.first == "EAInterstitialStateChanged" }.map { it.second.getString("state") }
    }

    @Test
    fun anInterstitialLoadsWhenEnabledShowsAndCloses() {
        AdsHost.start()
        val messages = UnityMessages()
        AdsPlugin.AdsInit("{}")
        messages.await("EASdkInitialized")

        // Nothing loads before the game enables the format, so nothing can show.
        assertFalse(AdsPlugin.IsInterstitialCached("level_end"))
        assertFalse(AdsPlugin.ShowInterstitial("level_end"))

        AdsPlugin.EnableInterstitial()
        messages.await("EAInterstitialStateChanged") { it.getString("state") == "cached" }
        assertTrue(AdsHost.until { AdsPlugin.IsInterstitialCached("level_end") })
        // A placement that the ad config does not list has none.
        assertFalse(AdsPlugin.IsInterstitialCached("shop"))

        // The ad config asks 2 level attempts before the first interstitial (game_data).
        AdsPlugin.SetLevelAttempt(2)
        assertTrue(AdsPlugin.ShowInterstitial("level_end"))
        messages.await("EAInterstitialStateChanged") { it.getString("state") == "closed" }
        assertEquals(listOf("idle", "cached", "shown", "closed"), messages.states().take(4))
    }
}
