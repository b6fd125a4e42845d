/*
 * Reports consent-screen impressions as analytics events. Each of the six methods builds an event
 * with its own fixed name, passes the builder to the injected ParamProvider to add parameters,
 * then builds the event and sends it. The calls are independent and keep no state.
 */
package consent.screens

import app.analytics2.ParamProvider
import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.event.Event

internal class ImpressionTrackerImpl(
    private val eventLogger: ParamProvider,
) : ImpressionTracker {

    /**
     * Every event goes to the GlobalEventTracker object, not to an injected consumer.
     */
    private val defaults: EventConsumer = GlobalEventTracker

    override fun trackLearnMoreImpression() {
        val event = Event.Builder("gdpr_ads_learnmore_impression")
        // Augmenting works on the builder before build(), so the added parameters are part of the
        // event that is sent.
        eventLogger.augment(event)
        event.build().send(defaults)
    }

    override fun trackTermsOptionsImpression() {
        val event = Event.Builder("gdpr_terms_options_impression")
        eventLogger.augment(event)
        event.build().send(defaults)
    }

    override fun trackTermsImpression() {
        val event = Event.Builder("gdpr_terms_impression")
        eventLogger.augment(event)
        event.build().send(defaults)
    }

    override fun trackAdsPreferencesImpression() {
        val event = Event.Builder("gdpr_ads_preferences_impression")
        eventLogger.augment(event)
        event.build().send(defaults)
    }

    override fun trackAdsImpression() {
        val event = Event.Builder("gdpr_ads_impression")
        eventLogger.augment(event)
        event.build().send(defaults)
    }

    override fun trackAdsPartnersImpression() {
        val event = Event.Builder("gdpr_ads_partners_impression")
        eventLogger.augment(event)
        event.build().send(defaults)
    }

}
