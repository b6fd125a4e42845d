/*
 * Runs the splash screen for an EU user and taps through both consent pages in turn, the terms
 * page and then the personalized-ads page. It checks the terms state after the first page, and the
 * GDPR state once the splash has moved on. Two different ConsentStatus types are in play: the
 * terms one is imported under the alias TermsStatus.
 */
package com.lorrafen.consent2.ui.splash

import android.app.Activity
import android.content.Intent
import app.consent2.ConsentModule
import app.consent3.ConsentStatus as TermsStatus
import com.lorrafen.consent2.ui.consent.Screens
import com.lorrafen.spider.solitaire.ActivityStack
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.StartSplash
import consent3.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashConsentFlowTest {

    @Test
    fun inTheEuTheSplashAsksForConsentAndGoesOnOnceItIsGiven() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the host starts; the outside-EU test sets the same property to OTHER.
        System.setProperty("stubserver.region", "EU")
        CoreHost.start(app)
        val consent = ConsentModule.instance.consentController
        ActivityStack.open(Intent(app, StartSplash::class.java))

        // The splash shows the terms page, then the ads page, each accepted.
        Screens.await("title", "Terms of Service")
        Screens.tap("positiveAction")
        assertEquals(TermsStatus.ACCEPTED, consent.easyConsent.state)
        Screens.await("title", "Personalized ads")
        Screens.tap("positiveAction")

        // Consent is complete, and the splash has gone on to the app's screen.
        Screens.await { ActivityStack.top?.javaClass == Activity::class.java && ActivityStack.controllers.size == 1 }
        assertEquals(ConsentStatus.ACCEPTED, consent.gdprConsent.state)
        consent.awaitConsent().blockingAwait(1, TimeUnit.SECONDS)
    }
}
