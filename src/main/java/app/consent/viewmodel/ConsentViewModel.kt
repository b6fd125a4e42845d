/*
 * Shows the terms page first. When the flow reports SHOW_ADS_CONSENT, it re-arms acceptance and
 * navigates to the ads page. onAccept acts once per arming.
 */
package app.consent.viewmodel

import ads.click.ConsentOption
import ads.click.ConsentRequestViewModel
import app.consent2.ConsentFlow
import app.consent2.ConsentNextStep
import app.consent3.ConsentStatus
import app.consent5.GdprActions
import resources.ResourceProvider
import webscreen.WebScreen

internal class ConsentViewModel(
    navigator: WebScreen,
    consentManager: ConsentFlow,
    consentLogger: GdprActions,
    resourceProvider: ResourceProvider
) : ConsentRequestViewModel(navigator, consentManager, consentLogger, resourceProvider) {

    private val initialState: ConsentOption.TermsConsent = ConsentOption.TermsConsent

    override fun getPage(): ConsentOption
        = initialState

    override fun onAccept() {
        // resumed is cleared before the other steps, so a repeated accept does nothing until
        // onState arms it again.
        if (resumed) {
            resumed = false
            consentLogger.acceptTerms()
            consentManager.consentState().setState(ConsentStatus.ACCEPTED)
            consentManager.proceed()
        }
    }

    override fun onState(state: ConsentNextStep) {
        super.onState(state)
        if (state == ConsentNextStep.SHOW_ADS_CONSENT) {
            // Armed before navigating, so an accept on the ads page is handled.
            resumed = true
            navigator.showPage(ConsentOption.AdsConsent)
        }
    }
}
