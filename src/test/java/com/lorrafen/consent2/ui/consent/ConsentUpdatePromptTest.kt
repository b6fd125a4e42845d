/*
 * Checks what happens after both consents have been given and the initial check has passed. A GDPR
 * consent set back to UNKNOWN makes showNextConsentStep open the consent screen in UPDATE mode
 * over the game's screen. Accepting there restores ACCEPTED and moves the step to FINISH.
 */
package com.lorrafen.consent2.ui.consent

import app.consent2.ConsentHost
import app.consent2.ConsentNextStep
import app.consent3.ConsentStatus as TermsStatus
import com.lorrafen.spider.solitaire.ActivityStack
import consent3.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConsentUpdatePromptTest {

    @Test
    fun whenConsentIsDueAgainTheAdsPageOpensInUpdateMode() {
        val (_, consent) = ConsentHost.start(RuntimeEnvironment.getApplication(), "EU")
        // The terms and the GDPR consent are accepted first. proceed then runs the initial check,
        // which the next line waits for.
        consent.consentState().setState(TermsStatus.ACCEPTED)
        consent.gdprConsent.updateConsentWithDefaults(ConsentStatus.ACCEPTED)
        consent.proceed()
        Screens.await { consent.isInitialCheckPassed }

        // The game's screen is on top; the ads consent is due again (as when the vendor list has changed): the update
        // prompt opens over it.
        ActivityStack.open(android.content.Intent(RuntimeEnvironment.getApplication(), android.app.Activity::class.java))
        consent.gdprConsent.updateConsent(ConsentStatus.UNKNOWN)
        consent.showNextConsentStep()
        Screens.await { ActivityStack.top is ConsentActivity }
        // The mode travels as a serializable intent extra of the consent activity now on top, so
        // its name is compared as text.
        assertEquals("UPDATE", ActivityStack.top!!.intent.getSerializableExtra("mode").toString())
        Screens.await("title", "Personalized ads")
        Screens.tap("positiveAction")
        Screens.awaitClosed()
        assertEquals(ConsentStatus.ACCEPTED, consent.gdprConsent.state)
        // FINISH means no further consent step is due once the update has been accepted.
        assertEquals(ConsentNextStep.FINISH, consent.stepSubject.value)
    }
}
