/*
 * Sends GDPR consent analytics events through DefaultEventSender, each built by adding parameters
 * from one or more injected providers. Accept, see more and close share one event name and differ
 * only in the action parameter. trackAppliesChanged adds both logger and region parameters.
 * trackLatStateChanged adds only the latStateProvider's parameters.
 */
package app.gdpr.tracking

import com.lorrafen.analytics.event.AnalyticsEvent
import analytics.params.AnalyticsParamsProvider
import tracking.AnalyticsTracker
import tracking.DefaultEventSender

internal class GdprEventTracker(
    logger: AnalyticsParamsProvider,
    regionSourceProvider: AnalyticsParamsProvider,
    latStateProvider: AnalyticsParamsProvider
) : GdprTracker {

    private val analytics: AnalyticsTracker = DefaultEventSender
    private val logger: AnalyticsParamsProvider = logger
    private val regionProvider: AnalyticsParamsProvider = regionSourceProvider
    private val latStateProvider: AnalyticsParamsProvider = latStateProvider

    override fun trackAccept() {
        trackAction(action = "accept")
    }

    override fun trackAppliesChanged() {
        AnalyticsEvent.Builder("gdpr_applies_changed")
            .apply {
                logger.sendTo(this)
                // Region parameters are added after the logger's, and only for this event.
                regionProvider.sendTo(this)
            }
            .build()
            .send(analytics)
    }

    override fun trackEprivacyImpression() {
        AnalyticsEvent.Builder("gdpr_eprivacy_impression")
            .apply {
                logger.sendTo(this)
            }
            .build()
            .send(analytics)
    }

    override fun trackSeeMore() {
        trackAction(action = "see_more")
    }

    override fun trackClose() {
        trackAction(action = "close")
    }

    override fun trackScreensClosed() {
        AnalyticsEvent.Builder("gdpr_screens_closed")
            .apply {
                logger.sendTo(this)
            }
            .build()
            .send(analytics)
    }

    override fun trackLatStateChanged() {
        AnalyticsEvent.Builder("gdpr_lat_state_changed")
            .apply {
                // Only latStateProvider contributes here; no logger parameters are added to this
                // event.
                latStateProvider.sendTo(this)
            }
            .build()
            .send(analytics)
    }

    /**
     * Shared by trackAccept, trackSeeMore and trackClose. For example, trackClose sends
     * gdpr_eprivacy_action with the value "close" plus the logger's parameters.
     */
    fun trackAction(action: String) {
        AnalyticsEvent.Builder("gdpr_eprivacy_action")
            .apply {
                addParam(action, "action")
                logger.sendTo(this)
            }
            .build()
            .send(analytics)
    }
}
