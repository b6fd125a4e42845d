/*
 * Consent view model that always reports TermsOptionsConsent as its page. Accepting shows
 * TermsConsent, and a pending navigation exits.
 */
package consent.ui2

import ads.click.ConsentOption
import ads.click.ConsentRequestViewModel
import app.consent2.ConsentFlow
import app.consent5.GdprActions
import resources.ResourceProvider
import webscreen.WebScreen

internal class ConsentViewModel(navigator: WebScreen, consentManager: ConsentFlow, consentLogger: GdprActions, resourceProvider: ResourceProvider) : ConsentRequestViewModel(navigator,consentManager,consentLogger,resourceProvider) {
    private val consentState = ConsentOption.TermsOptionsConsent

    override fun navigateIfPending() {
        // resumed comes from ConsentRequestViewModel; while it is false, this call and onAccept do
        // nothing.
        if (resumed) {
            navigator.exit()
        }
    }

    override fun getPage():ConsentOption {
        return consentState
    }

    override fun onAccept() {
        if (resumed) {
            navigator.showPage(ConsentOption.TermsConsent)
        }
    }

}
