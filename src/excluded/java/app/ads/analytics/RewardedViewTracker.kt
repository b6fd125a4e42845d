/*
 * Records analytics for one rewarded ad while it is shown. The tracker is bound at construction to
 * a single impression, and each callback adds the shared ad-config and mediation parameters plus
 * its own placement and timing fields before dispatching. onImpression stores the clock reading
 * that onClick, onClosed and onFinished use as the start of their elapsed time, so those calls are
 * meant to follow an impression. Failure and expiry measure from the impression data's
 * timeoutMillis instead.
 */
package app.ads.analytics

import app.ads.di.DependencyProvider
import app.ads.impression.MediationParams
import app.clock.Clock
import app.config.AdConfig
import app.impression.Impression
import app.impression.ImpressionData
import app.time.secondsBetween
import app.tracking.AnalyticsTracker
import com.lorrafen.analytics.event.Event.EventBuilder

/**
 * Is dedicated to track events that are related to rewarded ad showing.
 */
internal class RewardedViewTracker(
    impressionData: ImpressionData,
    di: DependencyProvider
) : RewardedViewEvents {

    private val impressionData: Impression = impressionData
    private val clock: Clock = di.calendar
    private val eventSender: AnalyticsTracker = di.analytics
    private val paramsProvider: AdConfig = di.adConfig
    private val sessionParams: MediationParams = di.mediationParams

    /**
     * Zero until onImpression runs. A click, close or finish before that measures its interval
     * from 0.
     */
    private var lastImpressionTime: Long = 0L

    override fun onClick(placement: String?) {
        val builder = EventBuilder(EVENT_REWARDED_CLICK)
        paramsProvider.addAdParams(builder, impressionData)
        sessionParams.addMediationParams(builder)
        builder.add(placement, "placement")
        builder.add(secondsBetween(lastImpressionTime, clock.now()), "time_1s")
        builder.build().dispatch(eventSender)
    }

    override fun onImpression(placement: String?) {
        // Set before the event is built, so this event's time_1s and every later click, close and
        // finish share this one reading.
        lastImpressionTime = clock.now()
        val builder = EventBuilder(EVENT_REWARDED_IMPRESSION)
        paramsProvider.addAdParams(builder, impressionData)
        sessionParams.addMediationParams(builder)
        builder.add(placement, "placement")
        // Two intervals come from the impression data: time_1s runs from timeoutMillis to this
        // impression, and time_request_1s runs from loadTimeMillis to timeoutMillis. For example,
        // loadTimeMillis 1000, timeoutMillis 4000 and an impression at 9000 give spans of 5000 ms
        // and 3000 ms before secondsBetween converts them.
        builder.add(secondsBetween(impressionData.timeoutMillis, lastImpressionTime), "time_1s")
        builder.add(
            secondsBetween(impressionData.loadTimeMillis, impressionData.timeoutMillis),
            "time_request_1s"
        )
        builder.build().dispatch(eventSender)
    }

    override fun onViewFailed(placement: String?) {
        val builder = EventBuilder(EVENT_REWARDED_VIEW_FAILED)
        paramsProvider.addAdParams(builder, impressionData)
        sessionParams.addMediationParams(builder)
        builder.add(placement, "placement")
        // Measured from timeoutMillis rather than lastImpressionTime, so the value does not depend
        // on an impression having happened.
        builder.add(secondsBetween(impressionData.timeoutMillis, clock.now()), "time_1s")
        builder.build().dispatch(eventSender)
    }

    override fun onExpired() {
        val builder = EventBuilder(EVENT_REWARDED_EXPIRED)
        paramsProvider.addAdParams(builder, impressionData)
        sessionParams.addMediationParams(builder)
        builder.add(secondsBetween(impressionData.timeoutMillis, clock.now()), "time_1s")
        builder.build().dispatch(eventSender)
    }

    override fun onStateFix(issue: String?) {
        val builder = EventBuilder(EVENT_REWARDED_STATEFIX)
        // No impression is passed to the ad params. The network name is sent separately as
        // networkName, together with the issue string.
        paramsProvider.addAdParams(builder, null)
        sessionParams.addMediationParams(builder)
        builder.add(impressionData.network.value, "networkName")
        builder.add(issue, "issue")
        builder.build().dispatch(eventSender)
    }

    override fun onClosed(placement: String?) {
        val builder = EventBuilder(EVENT_REWARDED_CLOSED)
        paramsProvider.addAdParams(builder, impressionData)
        sessionParams.addMediationParams(builder)
        builder.add(placement, "placement")
        builder.add(secondsBetween(lastImpressionTime, clock.now()), "time_1s")
        builder.build().dispatch(eventSender)
    }

    override fun onFinished(placement: String?) {
        val builder = EventBuilder(EVENT_REWARDED_FINISHED)
        paramsProvider.addAdParams(builder, impressionData)
        sessionParams.addMediationParams(builder)
        builder.add(placement, "placement")
        builder.add(secondsBetween(lastImpressionTime, clock.now()), "time_1s")
        builder.build().dispatch(eventSender)
    }

    companion object {
        // Event names
        private const val EVENT_REWARDED_CLICK = "ad_rewarded_click"
        private const val EVENT_REWARDED_IMPRESSION = "ad_rewarded_impression"
        private const val EVENT_REWARDED_VIEW_FAILED = "ad_rewarded_viewFailed"
        private const val EVENT_REWARDED_EXPIRED = "ad_rewarded_expired"
        private const val EVENT_REWARDED_STATEFIX = "ad_rewarded_statefix"
        private const val EVENT_REWARDED_CLOSED = "ad_rewarded_closed"
        private const val EVENT_REWARDED_FINISHED = "ad_rewarded_finished"
    }

}
