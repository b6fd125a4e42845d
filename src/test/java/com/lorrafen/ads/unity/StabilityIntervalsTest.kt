/*
 * Checks the plugin's last-ANR and last-crash intervals. Each reads -1 until its event has
 * happened, and afterwards holds milliseconds within the bounds the test allows.
 */
package com.lorrafen.ads.unity

import android.os.Looper
import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StabilityIntervalsTest {

    @Test
    fun aMainThreadBlockedPastTheWatchdogsTimeoutIsTheLastAnr() {
        AdsHost.start()
        // The main thread answers the watchdog's ticks for a while, then hangs (this test's thread is the main one).
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // After about one second of answered ticks (50 rounds of 20 ms), no ANR has been recorded
        // yet.
        assertEquals(-1L, AdsPlugin.GetLastAnrTimeInterval())
        // For six seconds nothing idles the main looper, so the watchdog's ticks go unanswered.
        // The interval must then fall between 0 and 6000 ms.
        Thread.sleep(6_000)
        assertTrue(AdsPlugin.GetLastAnrTimeInterval() in 0L..6_000L)
    }

    @Test
    fun anUncaughtExceptionIsTheLastCrash() {
        AdsHost.start()
        assertEquals(-1L, AdsPlugin.GetLastCrashTimeInterval())
        Screen.Crash()
        assertTrue(AdsPlugin.GetLastCrashTimeInterval() in 0L..1_000L)
    }
}
