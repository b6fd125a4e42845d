/*
 * Checks that the level-attempt setter and the user-action tracker reach the ads module that
 * AdsHost.start() creates, so start must run first. The attempt is kept as given (3), and each
 * TrackUserAction call adds one to the count, so two calls give 2.
 */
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
class LevelCountersTest {

    @Test
    fun theLevelAttemptIsKeptAndTheUserActionsCounted() {
        AdsHost.start()

        AdsPlugin.SetLevelAttempt(3)
        AdsPlugin.TrackUserAction()
        AdsPlugin.TrackUserAction()

        assertEquals(3, AdsHost.module.attempt)
        assertEquals(2, AdsHost.module.count)
        // The attempt is stored, so the interstitial's rules read it after a restart too.
        assertEquals(3, AdSettingsStore(RuntimeEnvironment.getApplication()).levelAttempt.get())
    }
}
