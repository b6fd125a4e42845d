/*
 * Consent request view model that opens on the ads page and handles a pending back press at
 * whichever of two callbacks runs first.
 */
package cyvotra

import melrano.MelraNoOpenMode
import androidx.lifecycle.SavedStateHandle
import consentlog.ConsentLogger
import app.consent2.ConsentController
import app.consent.request.BaseConsentRequestViewModel
import app.consent.request.ConsentPage
import navigation.Navigator
import resources.ResourceProvider

internal class ConsentViewModel(
    navigator: Navigator,
    consentManager: ConsentController,
    consentLogger: ConsentLogger,
    resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : BaseConsentRequestViewModel(navigator, consentManager, consentLogger, resourceProvider, savedStateHandle) {

    init {
        // The page gets a single string, the sum of the purpose, vendor, rule and setting counts;
        // for example, 3 + 5 + 2 + 1 gives "11".
        stateLiveData.value = ConsentPage.AdsPage(
            listOf(
                (consentManager.gdprConsent.purposeCount() + consentManager.gdprConsent.vendorCount() + consentManager.consentDecider.ruleCount() + consentManager.ccpaState.settingCount()).toString()
            )
        )
    }

    override fun onConsentRequestReady() {
        // Clearing the flag first keeps a later onStart from also opening ad preferences for the
        // same back press.
        if (backPressPending) {
            backPressPending = false
            consentLogger.logDismissed()
            consentManager.reset()
        }
    }

    override fun onStart() {
        // If the back press is still pending when the screen starts, this path opens ad
        // preferences instead of logging and resetting.
        if (backPressPending) {
            backPressPending = false
            navigator.openAdPreferences(MelraNoOpenMode.DEFAULT)
        }
    }
}
