/*
 * Sends load-side analytics events for rewarded ads. Each report builds a named event and lets
 * impressionTracker add impression data, or none. It then lets commonParams add its values,
 * appends any call-specific values and delivers the event to the analytics target. The only state
 * is requestTime: reportRequest sets it and reportCached reads it, so a request should be reported
 * before its cache. Attempt reports go straight to the AttemptReporter.
 */
package app.analytics.rewarded

import ads.attempt.AttemptReporter
import ads.attempt.AttemptSink
import ads.data.ControllerAttemptData
import ads.impression.AdAnalyticsTracker
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId
import app.di.AdsComponentImpl
import app.lazy.timeMillis
import app.event.Event2.EventBuilder
import app.event.SimpleEvent
import android.os.Bundle
import app.time.Durations

internal class RewardedEventsReporter(
    components: AdsComponentImpl,
    attemptReporter: AttemptReporter,
) : AdAnalyticsTracker(components.analytics(), components.timeSource()), RewardedEvents {

    private val delegate: AttemptSink = attemptReporter
    private val clock = components.timeSource()
    private val eventTarget = components.analytics()
    private val impressionTracker = components.config()
    private val commonParams = components.consent()

    /**
     * Zero until the first reportRequest; each later request overwrites it.
     */
    private var requestTime: Long = 0

    override fun reportCached(impressionData: AdImpression) {
        val event = EventBuilder("ad_rewarded_cached")
        impressionTracker.logEvent(event, impressionData)
        commonParams.onResult(event)
        // Time from the latest reportRequest to now; if no request was reported, the start is 0.
        event.addValue(Durations.seconds(requestTime, clock.timeMillis()), "time_1s")
        event.toEvent().accept(eventTarget)
    }

    override fun reportFailed(impressionId: ImpressionId) {
        val event = EventBuilder("ad_rewarded_failed")
        impressionTracker.logEvent(event, null)
        commonParams.onResult(event)
        impressionId.applyTo(event)
        event.toEvent().accept(eventTarget)
    }

    override fun reportRequest(impressionId: ImpressionId) {
        requestTime = clock.timeMillis()
        val event = EventBuilder("ad_rewarded_request")
        impressionTracker.logEvent(event, null)
        commonParams.onResult(event)
        impressionId.applyTo(event)
        event.toEvent().accept(eventTarget)
    }

    override fun reportNeeded(placement: String) {
        val event = EventBuilder("ad_rewarded_needed")
        impressionTracker.logEvent(event, null)
        commonParams.onResult(event)
        event.addValue(placement, "placement")
        event.toEvent().accept(eventTarget)
    }

    override fun reportCachedLanviTec(impressionData: AdImpression) {
        val event = EventBuilder("ad_rewarded_cached_lanvitec")
        impressionTracker.logEvent(event, impressionData)
        commonParams.onResult(event)
        event.toEvent().accept(eventTarget)
    }

    override fun reportMilestone(milestone: Int) {
        // Only milestone values 5, 10 and 30 map to an event name; any other value returns without
        // sending anything.
        val name = when (milestone) {
            5 -> "ad_5rewarded"
            10 -> "ad_10rewarded"
            30 -> "ad_30rewarded"
            else -> return
        }
        // Milestone events skip the impression and consent steps and carry an empty Bundle.
        val params = Bundle()
        SimpleEvent(name, params).accept(eventTarget)
    }

    /**
     * Attempt data passes through unchanged to the AttemptReporter given at construction.
     */
    override fun report(data: ControllerAttemptData) {
        delegate.report(data)
    }

}
