/*
 * Passes page and consent-screen requests straight to the router's navigator, and turns external
 * URLs into a system view intent.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import app.melrano.MelraNoOpenMode
import app.melrano.MelraNoRouter
import app.gdpr.navigation.ConsentNavigatorImpl

/**
 * Implementation of [Navigation].
 */
class NavigationImpl(
    navigator: ConsentNavigatorImpl
) : MelraNoRouter(navigator), Navigation {

    override fun openPage(title: String, url: String) {
        navigator.openUrl(title, url)
    }

    override fun openDefault() {
        navigator.openConsent(MelraNoOpenMode.DEFAULT)
    }

    override fun openExternal(url: String) {
        // NEW_TASK allows the view activity to start from a non-activity context.
        navigator.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }
}
