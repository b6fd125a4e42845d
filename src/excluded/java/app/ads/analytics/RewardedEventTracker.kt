/*
 * Turns rewarded-ad loading callbacks into named analytics events. Each handler builds an
 * EventBuilder, appends the shared ad-config and mediation parameters and its own fields, then
 * dispatches the event through the analytics tracker. requestTime is the only mutable state:
 * onRequested sets it, and onCached reports the time elapsed since it, so a request is expected
 * before its cache. Reward counts produce events only at a few milestones. Generic ad events go
 * unchanged to the wrapped handler.
 */
package app.ads.analytics

import app.ads.di.DependencyProviderImpl
import app.ads.impression.AdAnalyticsTracker
import app.ads.impression.MediationParams
import app.analytics.EventImpl
import app.clock.Clock
import app.config.AdConfig
import app.event.AdEvent
import app.impression.Impression
import app.impression.ImpressionId
import app.listener.AdEventHandler
import app.listener.AdEventListener
import app.time.secondsBetween
import app.tracking.AnalyticsTracker
import com.lorrafen.analytics.event.Event.EventBuilder

/**
 * Tracks rewarded ad request, caching and reward count events.
 */
internal class RewardedEventTracker(
    di: DependencyProviderImpl,
    delegate: AdEventHandler
) : AdAnalyticsTracker(di.analytics, di.calendar), RewardedEvents, AdEventListener {

    private val delegate: AdEventListener = delegate
    private val clock: Clock = di.calendar
    private val sender: AnalyticsTracker = di.analytics
    private val config: AdConfig = di.adConfig
    private val mediationParams: MediationParams = di.mediationParams

    /**
     * Clock reading of the latest onRequested. It stays 0 until the first request, and each new
     * request overwrites it, so onCached always measures from the most recent request.
     */
    private var requestTime: Long = 0L

    override fun onRequested(impressionId: ImpressionId) {
        requestTime = clock.now()
        val builder = EventBuilder(EVENT_REWARDED_REQUESTED)
        // No impression is passed here, unlike onCached and onCachedLanviTec.
        config.addAdParams(builder, null)
        mediationParams.addMediationParams(builder)
        impressionId.addImpressionId(builder)
        builder.build().dispatch(sender)
    }

    override fun onFailed(impressionId: ImpressionId) {
        val builder = EventBuilder(EVENT_REWARDED_FAILED)
        config.addAdParams(builder, null)
        mediationParams.addMediationParams(builder)
        impressionId.addImpressionId(builder)
        builder.build().dispatch(sender)
    }

    override fun onNeeded(placement: String) {
        val builder = EventBuilder(EVENT_REWARDED_NEEDED)
        config.addAdParams(builder, null)
        mediationParams.addMediationParams(builder)
        builder.add(placement, "placement")
        builder.build().dispatch(sender)
    }

    override fun onCached(impressionData: Impression) {
        val builder = EventBuilder(EVENT_REWARDED_CACHED)
        config.addAdParams(builder, impressionData)
        mediationParams.addMediationParams(builder)
        // Passes the stored request time and the current clock reading to secondsBetween under the
        // key time_1s. If no request has happened yet, the interval starts at 0.
        builder.add(secondsBetween(requestTime, clock.now()), "time_1s")
        builder.build().dispatch(sender)
    }

    override fun onRewardCount(count: Int) {
        // Only counts 5, 10 and 30 map to an event. Any other count, including 0 and negatives,
        // returns before anything is built, so count 7 sends nothing and count 10 sends
        // ad_10rewarded.
        val event = when (count) {
            5 -> EVENT_REWARDED_5TH
            10 -> EVENT_REWARDED_10TH
            30 -> EVENT_REWARDED_30TH
            else -> return
        }
        // Unlike the other handlers, this event gets no ad-config or mediation parameters. It is
        // made from the event name and the key "name" alone and is sent as an EventImpl.
        val bundle = android.support.v4.media.session.a_2.d(event, "name")
        EventImpl(event, bundle).dispatch(sender)
    }

    override fun onCachedLanviTec(impressionData: Impression) {
        val builder = EventBuilder(EVENT_REWARDED_CROSS_PROMO_CACHED)
        config.addAdParams(builder, impressionData)
        mediationParams.addMediationParams(builder)
        builder.build().dispatch(sender)
    }

    override fun onEvent(event: AdEvent) {
        // Records nothing itself and only forwards each event to the delegate.
        delegate.onEvent(event)
    }

    companion object {
        // Event names
        private const val EVENT_REWARDED_5TH = "ad_5rewarded"
        private const val EVENT_REWARDED_10TH = "ad_10rewarded"
        private const val EVENT_REWARDED_30TH = "ad_30rewarded"
        private const val EVENT_REWARDED_REQUESTED = "ad_rewarded_request"
        private const val EVENT_REWARDED_FAILED = "ad_rewarded_failed"
        private const val EVENT_REWARDED_NEEDED = "ad_rewarded_needed"
        private const val EVENT_REWARDED_CACHED = "ad_rewarded_cached"
        private const val EVENT_REWARDED_CROSS_PROMO_CACHED = "ad_rewarded_cached_lanvitec"
    }

}
