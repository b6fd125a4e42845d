package app.gdpr.navigation

import android.content.Intent
import app.consent.request.ConsentPage
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import routing.AdPrefsOpenMode

/**
 * ConsentNavigatorImpl pushes every opened screen except intents onto a back stack. canGoBack pops
 * from it, and openConsentHome unwinds the consent screens from it.
 */
internal interface ConsentNavigator {

    /** Navigate back; return false if there's nothing to go back to. */
    fun canGoBack(): Boolean

    /** Open the ad preferences screen in the given [mode]. */
    fun openConsent(mode: AdPrefsOpenMode)

    /** Open the screen for the given consent [page]. */
    fun openPage(page: ConsentPage)

    /** Forward an incoming Intent to the router. */
    fun handleIntent(intent: Intent)

    /** Open privacy settings. */
    fun openPrivacySettings()

    /** Open the partner list screen. */
    fun openPartners()

    /** Close the screens of the consent flow. */
    fun openConsentHome()

    /** Open the browser screen with a given [url] and [title]. */
    fun openUrl(title: String, url: String)

    /** Open the details screen of a purpose. */
    fun openPurposeDetails(purposeData: PurposeData)
}
