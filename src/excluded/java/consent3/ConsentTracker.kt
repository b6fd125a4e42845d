package consent3

import consentcore.ConsentContract

/**
 * Consent-screen user actions to report. In ConsentAnalytics a null isAgreed is reported as the
 * partial state.
 */
interface ConsentTracker : ConsentContract {
    /**
     * Report on accept all user action.
     */
    fun reportAcceptAll(isAgreed: Boolean?)

    /**
     * Report on learn more user action.
     */
    fun reportLearnMore()

    /**
     * Report on save and exit user action.
     */
    fun reportSaveAndExit(isAgreed: Boolean?)

    /**
     * Report on partners user action.
     */
    fun reportPartnersAction(isAgreed: Boolean?, accepted: Boolean)

    /**
     * Report on preferences user action.
     */
    fun reportPreferencesAction(isAgreed: Boolean?, accepted: Boolean)
}
