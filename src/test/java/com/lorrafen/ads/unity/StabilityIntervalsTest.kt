package com.lorrafen.ads.unity

import app.settings.AdSettingsStore
import com.lorrafen.spider.solitaire.AdsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StabilityIntervalsTest {

    @Test
    fun theTimesSinceTheLastAnrAndCrashComeFromTheSettings() {
        AdsHost.start()
        assertEquals(-1L, AdsPlugin.GetLastAnrTimeInterval())

        val now = System.currentTimeMillis()
        val settings = AdSettingsStore(RuntimeEnvironment.getApplication())
        settings.setStartTime(now - 60_000)
        settings.setTimeout(now - 5_000)

        assertTrue(AdsPlugin.GetLastAnrTimeInterval() in 60_000L..70_000L)
        assertTrue(AdsPlugin.GetLastCrashTimeInterval() in 5_000L..15_000L)
    }
}
