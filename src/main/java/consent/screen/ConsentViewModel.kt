/*
 * Ad-consent page of the consent request screen, where both the back-style actions and acceptance
 * are gated by the inherited resumed flag.
 */
package consent.screen

import app.consent5.GdprActions
import app.consent2.ConsentFlow
import consent3.ConsentStatus
import webscreen.WebScreen
import ads.click.ConsentOption
import ads.click.ConsentRequestViewModel
import resources.ResourceProvider

internal class ConsentViewModel(
    navigator: WebScreen,
    consentManager: ConsentFlow,
    consentLogger: GdprActions,
    resourceProvider: ResourceProvider
) : ConsentRequestViewModel(navigator, consentManager, consentLogger, resourceProvider) {

    override fun getPage(): ConsentOption
        = ConsentOption.AdsConsent

    /** "See more" opens the ad preferences, as back does. */
    override fun onMessageActionClick() = navigateIfPending()

    /**
     * Clears resumed before navigating, so repeated taps call goBack only once until something
     * sets resumed back to true.
     */
    override fun navigateIfPending() {
        if (resumed) {
            resumed = false
            navigator.goBack()
        }
    }

    /**
     * Uses the same guard as navigateIfPending, then records the acceptance and stores ACCEPTED
     * with defaults before finishing the flow, so consent is saved before the flow closes.
     */
    override fun onAccept() {
        if (resumed) {
            resumed = false
            consentLogger.acceptAds()
            consentManager.gdprConsent.updateConsentWithDefaults(ConsentStatus.ACCEPTED)
            consentManager.finish()
        }
    }
}
