/*
 * Drives a consent request screen that starts on the terms page and moves to the ads page once the
 * state asks for ads consent. SavedStateHandle and backPressPending link the two overrides: a
 * state change sets the flag, and the next ready callback clears it, refreshes the manager and
 * logs the finish.
 */
package consent2

import androidx.lifecycle.SavedStateHandle
import app.consent2.ConsentController
import app.consent2.ConsentRequestState
import navigation.Navigator
import app.consent.request.BaseConsentRequestViewModel
import app.consent.request.ConsentPage
import resources.ResourceProvider
import tracking.ConsentLogger

class ConsentViewModel(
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
        stateLiveData.value = ConsentPage.TermsPage
    }

    override fun onConsentRequestReady() {
        if (backPressPending) {
            backPressPending = false
            consentManager.refresh()
            consentLogger.logRequestFinished()
        }
    }

    override fun onConsentStateChanged(state: ConsentRequestState) {
        super.onConsentStateChanged(state)

        // A missing key reads as false, and the stored true keeps the ads page from opening twice,
        // even after the ViewModel is recreated.
        val consentPage = savedStateHandle.get<Boolean>("ads_consent_shown") ?: false

        if (state == ConsentRequestState.SHOW_ADS_CONSENT && !consentPage) {
            backPressPending = true
            navigator.navigateTo(ConsentPage.AdsPage(0))
            savedStateHandle.set("ads_consent_shown", true)
        }
    }
}
