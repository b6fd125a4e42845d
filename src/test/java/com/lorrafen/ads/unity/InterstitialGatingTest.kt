package com.lorrafen.ads.unity

import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The interstitial's show gating (its own class: the ads module is made once per test JVM). */
@RunWith(RobolectricTestRunner::class)
class InterstitialGatingTest {

    @Test
    fun aShowWaitsForTheGameTheLevelAttemptsAndTheUserActions() {
        AdsHost.start()
        val messages = UnityMessages()
        AdsPlugin.AdsInit("{}")
        messages.await("EASdkInitialized")
        AdsPlugin.EnableInterstitial()
        assertTrue(AdsHost.until { AdsPlugin.IsInterstitialCached("level_end") })

        // Before the first interstitial the player must have made the config's 2 level attempts.
        AdsPlugin.SetLevelAttempt(1)
        assertFalse(AdsPlugin.ShowInterstitial("level_end"))
        AdsPlugin.SetLevelAttempt(2)
        // A placement that the config does not list never shows.
        assertFalse(AdsPlugin.ShowInterstitial("shop"))
        // While the game has the format off, none shows; the loaded ad is dropped and a new one loads once it is on.
        AdsPlugin.DisableInterstitial()
        assertFalse(AdsPlugin.ShowInterstitial("level_end"))
        AdsPlugin.EnableInterstitial()
        assertTrue(AdsHost.until { AdsPlugin.IsInterstitialCached("level_end") })
        assertTrue(AdsPlugin.ShowInterstitial("level_end"))
        messages.await("EAInterstitialStateChanged") { it.getString("state") == "closed" }

        // After an interstitial, the next waits for the config's 2 user actions (action_delay).
        assertTrue(AdsHost.until { AdsPlugin.IsInterstitialCached("level_end") })
        AdsPlugin.TrackUserAction()
        assertFalse(AdsPlugin.ShowInterstitial("level_end"))
        AdsPlugin.TrackUserAction()
        assertTrue(AdsPlugin.ShowInterstitial("level_end"))
    }
}
