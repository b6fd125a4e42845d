package com.lorrafen.consent2.ui.consent

import app.consent2.ConsentHost
import app.consent3.ConsentStatus as TermsStatus
import consent.ui.consent.ConsentOpenMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConsentRequestPagesTest {

    @Test
    fun theTermsOptionsAndAdsPagesLeadWhereTheirLinksAndButtonsSay() {
        val (_, consent) = ConsentHost.start(RuntimeEnvironment.getApplication(), "EU")
        Screens.open(ConsentOpenMode.NORMAL)

        // Terms page: "I don't agree" opens the terms options page, whose back returns.
        Screens.await("title", "Terms of Service")
        Screens.tapLink("message", "I don't agree")
        Screens.await("message").also { assertEquals(true, Screens.text("message").startsWith("You need to accept")) }
        assertNull(Screens.view("positiveAction"))
        Screens.back()
        Screens.await("title", "Terms of Service")

        // A link of the text opens its page in the in-app browser.
        Screens.tapLink("message", "Privacy Policy")
        Screens.await { topFragment() is consent.browser.BrowserFragment }
        Screens.back()
        Screens.await("title", "Terms of Service")

        // Accepting the terms stores them; the ads page's "See more" opens the ad preferences.
        Screens.tap("positiveAction")
        assertEquals(TermsStatus.ACCEPTED, consent.easyConsent.state)
        Screens.await("title", "Personalized ads")
        Screens.tap("messageAction")
        Screens.await { topFragment() is melrano.MelraNoFragment }
    }

    private fun topFragment() =
        (com.lorrafen.spider.solitaire.ActivityStack.top as ConsentActivity).supportFragmentManager.fragments.lastOrNull { it.isVisible }
}
