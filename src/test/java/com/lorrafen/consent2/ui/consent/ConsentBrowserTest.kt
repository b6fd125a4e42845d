/*
 * Checks the consent flow's in-app browser opened in TERMS mode. It loads the terms page into its
 * WebView under a "Terms of Service" toolbar, and back closes it. A mail link that no app handles
 * is still taken away from the WebView without an exception.
 */
package com.lorrafen.consent2.ui.consent

import android.webkit.WebView
import app.consent2.ConsentHost
import consent.ui.consent.ConsentOpenMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentBrowserTest {

    @Test
    fun theTermsOpenInTheInAppBrowserAndBackClosesIt() {
        ConsentHost.start(RuntimeEnvironment.getApplication(), "EU")
        val activity = Screens.open(ConsentOpenMode.TERMS)

        // The page loads asynchronously, so the test waits until the WebView's shadow has recorded
        // a loaded URL.
        Screens.await { activity.findViewById<WebView>(com.unity3d.player.R.id.webview)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://vendor.example/terms.no-nav", shadowOf(activity.findViewById<WebView>(com.unity3d.player.R.id.webview)).lastLoadedUrl)
        assertEquals("Terms of Service", activity.findViewById<com.google.android.material.appbar.MaterialToolbar>(com.unity3d.player.R.id.toolbar).title)
        Screens.back()
        Screens.awaitClosed()
    }

    @Test
    fun aMailLinkWithNoMailAppStaysInTheBrowser() {
        ConsentHost.start(RuntimeEnvironment.getApplication(), "EU")
        val activity = Screens.open(ConsentOpenMode.TERMS)
        // This is a lambda, so each use looks the WebView up again instead of holding an early
        // reference.
        val webView = { activity.findViewById<WebView>(com.unity3d.player.R.id.webview) }
        Screens.await { webView()?.let { shadowOf(it).lastLoadedUrl } != null }

        // No app handles mailto: here; the link is still kept from the WebView, and nothing throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertEquals(true, shadowOf(webView()).webViewClient.shouldOverrideUrlLoading(webView(), "mailto:support@example.com"))
        // checkActivities(true) above makes starting an intent that no activity resolves throw
        // ActivityNotFoundException. It is reset to false so the rest of the test is not affected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        Screens.back()
        Screens.awaitClosed()
    }
}
