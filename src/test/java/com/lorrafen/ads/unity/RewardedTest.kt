/*
 * Walks a rewarded ad through its life cycle via the Unity plugin: init, enabling the format,
 * caching for a listed placement, showing, and closing. Each step waits on a message the plugin
 * sends to the game, so after AdsHost.start() the calls must run in this order.
 */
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
class RewardedTest {

    /**
     * Reads the received list under its own lock because messages arrive from other threads. It
     * keeps only the rewarded state names, in the order they arrived.
     */
    private fun UnityMessages.states() = synchronized(received) {
        received.filter { it.first == "EARewardedStateChanged" }.map { it.second.getString("state") }
    }

    @Test
    fun aRewardedAdLoadsWhenEnabledShowsCompletesAndCloses() {
        AdsHost.start()
        val messages = UnityMessages()
        AdsPlugin.AdsInit("{}")
        messages.await("EASdkInitialized")

        // Nothing loads before the game enables the format, so nothing can show.
        assertFalse(AdsPlugin.IsRewardedCached("hint"))
        assertFalse(AdsPlugin.ShowRewarded("hint"))

        AdsPlugin.EnableRewarded()
        messages.await("EARewardedStateChanged") { it.getString("state") == "cached" }
        assertTrue(AdsHost.until { AdsPlugin.IsRewardedCached("hint") })
        // A placement that the ad config does not list has none.
        assertFalse(AdsPlugin.IsRewardedCached("level_end"))

        assertTrue(AdsPlugin.ShowRewarded("hint"))
        messages.await("EARewardedStateChanged") { it.getString("state") == "closed" }
        // take(5) checks only the first five states, so any states sent after the close do not
        // fail the test.
        assertEquals(listOf("idle", "cached", "shown", "completed", "closed"), messages.states().take(5))
        // The next ad loads after the close.
        assertTrue(AdsHost.until { AdsPlugin.IsRewardedCached("hint") })
    }
}
