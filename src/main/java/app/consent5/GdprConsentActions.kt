/*
 * Implements both actions by building a named event, letting the consent reporter add its consent
 * info, and sending the result to the same consumer that the parent tracker receives.
 */
package app.consent5

import app.analytics7.EventConsumer
import app.consent.ConsentInfoProvider
import app.consent.gdpr.GdprTrackerImpl
import app.event.Event2
import consent.reporting.AllConsentReporter

internal class GdprConsentActions(
    private val analytics: EventConsumer,
    consentInfo: AllConsentReporter
) : GdprTrackerImpl(analytics, consentInfo), GdprActions {

    /**
     * The same reporter object, held through its ConsentInfoProvider type so that each action can
     * add consent info to a builder.
     */
    private val consentInfoProvider: ConsentInfoProvider = consentInfo

    override fun acceptTerms() {
        val builder = Event2.EventBuilder("gdpr_terms_accepted")
        consentInfoProvider.putConsentInfo(builder)
        builder.build().send(analytics)
    }

    override fun acceptAds() {
        val builder = Event2.EventBuilder("gdpr_ads_action")
        consentInfoProvider.putConsentInfo(builder)
        // This value, added after the consent info, is the only difference from the acceptTerms
        // event.
        builder.addValue("accept", "action")
        builder.build().send(analytics)
    }
}
