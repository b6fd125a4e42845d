/*
 * Checks that the time spent on a screen named by SetAppScreen is reported as an "ad_screen_time"
 * event once the game names the next screen. A consumer subscribed to GlobalEventTracker collects
 * the events. Robolectric's clock is moved forward between the two names, which fixes the
 * duration.
 */
package com.lorrafen.ads.unity

import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.event.Event2
import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class ScreenNameTest {

    @Test
    fun theTimeOnAScreenThatTheGameNamesIsReported() {
        AdsHost.start()
        val events = Collections.synchronizedList(mutableListOf<Event2>())
        // The consumer is subscribed before init so that no event is missed. The list is
        // synchronized, and read under its lock below, so track can add to it from another thread.
        GlobalEventTracker.subscribeConsumer(object : EventConsumer {
            override fun track(event: Event2) {
                events += event
            }
        })
        UnityMessages().apply {
            AdsPlugin.AdsInit("{}")
            await("EASdkInitialized")
        }

        AdsPlugin.SetAppScreen("main_menu")
        ShadowSystemClock.advanceBy(Duration.ofMillis(2600))
        AdsPlugin.SetAppScreen("game")

        assertTrue(AdsHost.until { synchronized(events) { events.any { it.getName() == "ad_screen_time" } } })
        val screenTime = synchronized(events) { events.first { it.getName() == "ad_screen_time" } }
        assertEquals("main_menu", screenTime.getData().getString("screen"))
        // 2600 ms gives "3", so the duration is sent as a string of whole seconds, with 2.6 s
        // rounded to 3.
        assertEquals("3", screenTime.getData().get("time_1s"))
    }
}
