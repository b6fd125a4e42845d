/*
 * Declares the navigation calls of the consent flow: opening its pages, purpose details, partners,
 * privacy settings, a browser or an intent, and going back.
 */
package consent.screens

import ads.click.ConsentOption
import android.content.Intent
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData

interface ScreenRouter {
    fun openMain()
    fun openPage(page: ConsentOption)
    fun goBack(): Boolean
    fun handleIntent(intent: Intent)
    fun openPurposeDetails(purposeData: PurposeData)
    fun returnToConsent()
    fun openPartners()
    fun openPrivacySettings()
    fun openBrowser(title: String, url: String)
}
