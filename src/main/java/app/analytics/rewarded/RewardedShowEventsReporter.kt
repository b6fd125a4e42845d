/*
 * Sends analytics events for one shown rewarded ad, bound to the impression given at construction.
 * Each report builds a named event and lets impressionTracker attach that impression. It then lets
 * commonParams add its values, appends the placement and timings, and delivers the event to the
 * analytics target. reportImpression records impressionTime, which click, closed and finished
 * measure from, so it should come first; before that, their start is 0.
 */
package app.analytics.rewarded

import app.ads.impression.AdImpression
import app.ads.impression.NetworkImpression
import app.di.AdsComponent
import app.lazy.timeMillis
import app.event.Event2.EventBuilder
import app.time.Durations

internal class RewardedShowEventsReporter(
    impressionData: NetworkImpression,
    di: AdsComponent,
) : RewardedShowEvents {

    /**
     * Stored as AdImpression, the type impressionTracker takes; network, duration and loadTime are
     * read from it.
     */
    private val impressionData: AdImpression = impressionData
    private val clock = di.timeSource()
    private val eventTarget = di.analytics()
    private val impressionTracker = di.config()
    private val commonParams = di.consent()
    /**
     * Zero until reportImpression runs; a repeated impression report moves it forward.
     */
    private var impressionTime: Long = 0

    override fun reportClick(placement: String) {
        val event = EventBuilder("ad_rewarded_click")
        impressionTracker.logEvent(event, impressionData)
        commonParams.onResult(event)
        event.addValue(placement, "placement")
        val now = clock.timeMillis()
        event.addValue(Durations.seconds(impressionTime, now), "time_1s")
        event.toEvent().accept(eventTarget)
    }

    override fun reportImpression(placement: String) {
        impressionTime = clock.timeMillis()
        val event = EventBuilder("ad_rewarded_impression")
        impressionTracker.logEvent(event, impressionData)
        commonParams.onResult(event)
        event.addValue(placement, "placement")
        // Two spans come from the impression record itself: from impressionData.duration to the
        // impression time, and from loadTime to duration.
        event.addValue(Durations.seconds(impressionData.duration, impressionTime), "time_1s")
        event.addValue(Durations.seconds(impressionData.loadTime, impressionData.duration), "time_request_1s")
        event.toEvent().accept(eventTarget)
    }

    override fun reportViewFailed(placement: String) {
        val event = EventBuilder("ad_rewarded_viewFailed")
        impressionTracker.logEvent(event, impressionData)
        commonParams.onResult(event)
        event.addValue(placement, "placement")
        // viewFailed and expired measure from impressionData.duration rather than impressionTime,
        // so they do not depend on an impression having been reported.
        event.addValue(Durations.seconds(impressionData.duration, clock.timeMillis()), "time_1s")
        event.toEvent().accept(eventTarget)
    }

    override fun reportExpired() {
        val event = EventBuilder("ad_rewarded_expired")
        impressionTracker.logEvent(event, impressionData)
        commonParams.onResult(event)
        event.addValue(Durations.seconds(impressionData.duration, clock.timeMillis()), "time_1s")
        event.toEvent().accept(eventTarget)
    }

    override fun reportStateFix(issue: String) {
        val event = EventBuilder("ad_rewarded_statefix")
        // Unlike the other reports, no impression data goes through impressionTracker; only the
        // network name and issue text identify the case.
        impressionTracker.logEvent(event, null)
        commonParams.onResult(event)
        event.addValue(impressionData.network.value, "networkName")
        event.addValue(issue, "issue")
        event.toEvent().accept(eventTarget)
    }

    override fun reportClosed(placement: String) {
        val event = EventBuilder("ad_rewarded_closed")
        impressionTracker.logEvent(event, impressionData)
        commonParams.onResult(event)
        event.addValue(placement, "placement")
        event.addValue(Durations.seconds(impressionTime, clock.timeMillis()), "time_1s")
        event.toEvent().accept(eventTarget)
    }

    override fun reportFinished(placement: String) {
        val event = EventBuilder("ad_rewarded_finished")
        impressionTracker.logEvent(event, impressionData)
        commonParams.onResult(event)
        event.addValue(placement, "placement")
        event.addValue(Durations.seconds(impressionTime, clock.timeMillis()), "time_1s")
        event.toEvent().accept(eventTarget)
    }

}
