/*
 * Sends one named analytics event for each kind of consent screen impression. ConsentNavigatorImpl
 * picks the method to call from the fragment class on top of its stack. Each method builds an
 * event with a fixed name and lets the params provider add its parameters to the builder. It then
 * builds the event and sends it.
 */
package app.gdpr.navigation

import com.lorrafen.analytics.event.AnalyticsEvent
import params.AnalyticsParamsProvider
import params.AnalyticsParamsProviderImpl
import tracking.AnalyticsTracker
import tracking.DefaultEventSender

internal class GdprImpressionTracker(logger: AnalyticsParamsProviderImpl) : ImpressionTracker {
    private val logger: AnalyticsParamsProvider = logger
    /**
     * The sender is fixed rather than injected, so every impression from this class goes through
     * DefaultEventSender.
     */
    private val sink: AnalyticsTracker = DefaultEventSender

    override fun trackLearnMoreImpression() {
        AnalyticsEvent.Builder("gdpr_ads_learnmore_impression").apply { logger.sendTo(this) }.build().send(sink)
    }

    override fun trackTermsOptionsImpression() {
        AnalyticsEvent.Builder("gdpr_terms_options_impression").apply { logger.sendTo(this) }.build().send(sink)
    }

    override fun trackTermsImpression() {
        AnalyticsEvent.Builder("gdpr_terms_impression").apply { logger.sendTo(this) }.build().send(sink)
    }

    override fun trackAdsPreferencesImpression() {
        AnalyticsEvent.Builder("gdpr_ads_preferences_impression").apply { logger.sendTo(this) }.build().send(sink)
    }

    override fun trackAdsImpression() {
        AnalyticsEvent.Builder("gdpr_ads_impression").apply { logger.sendTo(this) }.build().send(sink)
    }

    override fun trackAdsPartnersImpression() {
        AnalyticsEvent.Builder("gdpr_ads_partners_impression").apply { logger.sendTo(this) }.build().send(sink)
    }
}
