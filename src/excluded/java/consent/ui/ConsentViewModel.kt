/*
 * A consent-request view model that starts on the terms options page and reacts to back presses
 * and request readiness only while backPressPending is true; otherwise both callbacks do nothing.
 */
package consent.ui

import androidx.lifecycle.SavedStateHandle
import app.consent.request.BaseConsentRequestViewModel
import app.consent.request.ConsentPage
import app.consent2.ConsentController
import logging.ConsentLogger
import navigation.Navigator
import resources.ResourceProvider

internal class ConsentViewModel(
    navigator: Navigator,
    consentManager: ConsentController,
    consentLogger: ConsentLogger,
    resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : BaseConsentRequestViewModel(
    navigator,
    consentManager,
    consentLogger,
    resourceProvider,
    savedStateHandle
) {

    init {
        // Runs during construction, so the options page is the first value in stateLiveData before
        // any callback fires.
        stateLiveData.value = ConsentPage.TermsOptionsPage
    }

    override fun onBackPressed() {
        if (backPressPending) {
            navigator.goBack()
        }
    }

    override fun onConsentRequestReady() {
        if (backPressPending) {
            navigator.openPage(ConsentPage.TermsPage)
        }
    }
}
