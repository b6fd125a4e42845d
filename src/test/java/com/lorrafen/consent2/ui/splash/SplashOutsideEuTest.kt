/*
 * Checks that for a region outside the EU the splash goes straight on to a plain activity, shows
 * no positiveAction view, and lets awaitConsent complete within one second.
 */
package com.lorrafen.consent2.ui.splash

import android.app.Activity
import android.content.Intent
import app.consent2.ConsentModule
import com.lorrafen.consent2.ui.consent.Screens
import com.lorrafen.spider.solitaire.ActivityStack
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.StartSplash
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashOutsideEuTest {

    @Test
    fun outsideTheEuTheSplashGoesOnWithoutAConsentScreen() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty("stubserver.region", "OTHER")
        CoreHost.start(app)
        ActivityStack.open(Intent(app, StartSplash::class.java))

        Screens.await { ActivityStack.top?.javaClass == Activity::class.java && ActivityStack.controllers.size == 1 }
        // Looked for on the screen left on top, so a consent page shown earlier and since closed
        // would not be caught here.
        assertNull(Screens.view("positiveAction"))
        assertTrue(ConsentModule.instance.consentController.awaitConsent().blockingAwait(1, java.util.concurrent.TimeUnit.SECONDS))
    }
}
