/*
 * Drives the consent activity in its privacy-settings mode for an EU user, checking the page the
 * web view loads and the advertising id and region flag sent in its headers. It then pushes action
 * links straight into the web view client's shouldOverrideUrlLoading, stepping the activity stack
 * after each one. It checks what each link does: it sets the toolbar title, stores a CCPA
 * rejection, opens the GDPR screen, which back closes again, and sends a support message to the
 * game that closes the screens.
 */
package com.lorrafen.consent2.ui.consent

import android.webkit.WebView
import app.consent2.ConsentHost
import ccpa.CcpaStatus
import com.google.android.material.appbar.MaterialToolbar
import com.lorrafen.consent2.unity.ConsentPlugin
import com.lorrafen.spider.solitaire.ShadowAdvertisingIdClient
import com.lorrafen.spider.solitaire.UnityMessages
import com.unity3d.player.R
import consent.ui.consent.ConsentOpenMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdvertisingIdClient::class], instrumentedPackages = ["com.google.android.gms.ads.identifier"])
class PrivacySettingsTest {

    @Test
    fun thePageOfTheConsentServerLoadsAndItsActionLinksAreHandled() {
        val (_, consent) = ConsentHost.start(RuntimeEnvironment.getApplication(), "EU")
        val messages = UnityMessages()
        ConsentPlugin.ConsentInit()
        val activity = Screens.open(ConsentOpenMode.PRIVACY_SETTINGS)
        // A lambda rather than a value, so each use looks the web view up again among the
        // activity's current views.
        val webView = { activity.findViewById<WebView>(R.id.webview) }
        val link = { url: String -> shadowOf(webView()).webViewClient.shouldOverrideUrlLoading(webView(), url); repeat(5) { com.lorrafen.spider.solitaire.ActivityStack.step() } }

        // The page, with the user's identifiers and region in its headers.
        Screens.await { shadowOf(webView()).lastLoadedUrl != null }
        assertEquals("https://consent.example/setup", shadowOf(webView()).lastLoadedUrl)
        val headers = shadowOf(webView()).lastAdditionalHttpHeaders
        assertEquals(ShadowAdvertisingIdClient.ADVERTISING_ID, headers["X-Easy-Advertising-Id"])
        assertEquals("1", headers["X-Easy-Applies"])

        link("action://open?title=Your%20privacy")
        assertEquals("Your privacy", activity.findViewById<MaterialToolbar>(R.id.toolbar).title)
        link("action://update-ccpa-settings?status=on")
        assertEquals(CcpaStatus.REJECTED, consent.ccpaConsent.state)
        link("action://open-gdpr-settings")
        Screens.await("acceptAllAndExit")
        Screens.back()
        // Waits for the GDPR screen's button to go, which shows that back returned to the privacy
        // page instead of closing the consent screens.
        Screens.await { Screens.view("acceptAllAndExit") == null }
        link("action://support")
        messages.await("EContactSupport")
        Screens.awaitClosed()
    }
}
