package app.consent2

/**
 * The next step of the consent flow, as the consent core gives it: the terms page, the ads consent
 * page, or the end of the flow (consent complete).
 */
enum class ConsentNextStep {
    SHOW_TERMS_CONSENT,
    SHOW_ADS_CONSENT,
    FINISH;

    companion object {
        /** The ads consent step, under the name that the consent screen's view model uses. */
        val ADS = SHOW_ADS_CONSENT
    }
}

/** The next step under the names that the consent screens use. */
typealias KConsentNextStep = ConsentNextStep

typealias ConsentRequestState = ConsentNextStep
