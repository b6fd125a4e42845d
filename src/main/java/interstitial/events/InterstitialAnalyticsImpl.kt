/*
 * Logs controller-level interstitial events and passes attempt reports to an AttemptLogger. Each
 * event method builds an EventBuilder, lets the network settings add fields, adds the placement
 * config's common parameters and sends the event to eventLogger. Only onCached passes an
 * impression to the enricher; every other method passes null. requestTime is shared state:
 * onRequest sets it and onCached measures time_1s from it, so a request should be logged before
 * its cache event.
 */
package interstitial.events

import ads.attempt.AttemptLogger
import ads.attempt.AttemptSink
import ads.data.ControllerAttemptData
import ads.impression.AdAnalyticsTracker
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId
import app.analytics7.EventConsumer
import app.dependencies.AdDependencies as AdDependenciesImpl
import app.event.Event2.EventBuilder
import app.event.SimpleEvent
import app.lazy.TimeSource
import app.lazy.timeMillis
import app.time.seconds
import java.util.concurrent.TimeUnit

/**
 * Event names sent to eventLogger; the milestone and every-N names below are fired only by
 * onShowCount.
 */
private const val EVENT_INTERSTITIAL_CACHED = "ad_interstitial_cached"
private const val EVENT_INTERSTITIAL_FAILED = "ad_interstitial_failed"
private const val EVENT_INTERSTITIAL_REQUEST = "ad_interstitial_request"
private const val EVENT_INTERSTITIAL_NEEDED = "ad_interstitial_needed"
private const val EVENT_INTERSTITIAL_LIMITED = "ad_interstitial_limited"
private const val EVENT_10INTERSTITIAL = "ad_10interstitial"
private const val EVENT_30INTERSTITIAL = "ad_30interstitial"
private const val EVENT_50INTERSTITIAL = "ad_50interstitial"
private const val EVENT_EVERY_30INTERSTITIAL = "ad_every30interstitial"
private const val EVENT_EVERY_50INTERSTITIAL = "ad_every50interstitial"
private const val EVENT_EVERY_75INTERSTITIAL = "ad_every75interstitial"
private const val EVENT_INTERSTITIAL_NEEDED_FAILED = "ad_interstitial_needed_failed"

internal class InterstitialAnalyticsImpl(
    private val delegate: AttemptLogger,
    di: AdDependenciesImpl
) : AdAnalyticsTracker(di.eventLogger, di.clock), InterstitialAnalytics, AttemptSink {
    private val clock: TimeSource = di.clock
    private val eventLogger: EventConsumer = di.eventLogger
    private val impressionEnricher = di.networkSettings
    private val commonParamsInjector = di.placementConfig
    /**
     * Stays 0 until the first onRequest, so an onCached before any request computes time_1s from
     * zero.
     */
    private var requestTime = 0L

    override fun onCached(impressionData: AdImpression) {
        EventBuilder(EVENT_INTERSTITIAL_CACHED)
            .also { impressionEnricher.logEvent(it, impressionData) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(clock.timeMillis.seconds(since = requestTime), "time_1s")
            .toEvent()
            .accept(eventLogger)
    }

    override fun onLoadFailed(impId: ImpressionId) {
        // Identifies the failed request only through impId, which writes its own fields onto the
        // builder.
        EventBuilder(EVENT_INTERSTITIAL_FAILED)
            .also { impressionEnricher.logEvent(it, null) }
            .also { commonParamsInjector.onResult(it) }
            .also { impId.addTo(it) }
            .toEvent()
            .accept(eventLogger)
    }

    override fun onRequest(impId: ImpressionId) {
        // Set before the event is sent, and overwritten by every request, so onCached always
        // measures from the most recent request.
        requestTime = clock.timeMillis
        EventBuilder(EVENT_INTERSTITIAL_REQUEST)
            .also { impressionEnricher.logEvent(it, null) }
            .also { commonParamsInjector.onResult(it) }
            .also { impId.addTo(it) }
            .toEvent()
            .accept(eventLogger)
    }

    override fun onNeeded(placement: String) {
        EventBuilder(EVENT_INTERSTITIAL_NEEDED)
            .also { impressionEnricher.logEvent(it, null) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(placement, "placement")
            .toEvent()
            .accept(eventLogger)
    }

    override fun onLimited(placement: String, reason: String?, remaining: Long?) {
        EventBuilder(EVENT_INTERSTITIAL_LIMITED)
            .also { impressionEnricher.logEvent(it, null) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(placement, "placement")
            .addValue(reason, "reason")
            .apply {
                // Without remaining, time_1s is left out of the event. Milliseconds are converted
                // to whole seconds by truncation, so 2500 ms is sent as 2.
                remaining?.let {
                    val seconds = TimeUnit.SECONDS.convert(remaining, TimeUnit.MILLISECONDS)
                    bundle.putLong("time_1s", seconds)
                }
            }
            .toEvent()
            .accept(eventLogger)
    }

    override fun onShowCount(count: Int) {
        // Needed because 0 is divisible by 30, 50 and 75, so without this return a zero count
        // would fire all three every-N events.
        if (count == 0) return
        // The one-off milestones and the every-N checks are independent. A count of 30 fires both
        // ad_30interstitial and ad_every30interstitial, 60 fires only ad_every30interstitial, and
        // 150 fires all three every-N events.
        if (count == 10) SimpleEvent(EVENT_10INTERSTITIAL).accept(eventLogger)
        if (count == 30) SimpleEvent(EVENT_30INTERSTITIAL).accept(eventLogger)
        if (count == 50) SimpleEvent(EVENT_50INTERSTITIAL).accept(eventLogger)

        if (count % 30 == 0) SimpleEvent(EVENT_EVERY_30INTERSTITIAL).accept(eventLogger)
        if (count % 50 == 0) SimpleEvent(EVENT_EVERY_50INTERSTITIAL).accept(eventLogger)
        if (count % 75 == 0) SimpleEvent(EVENT_EVERY_75INTERSTITIAL).accept(eventLogger)
    }

    override fun onNeededFailed(placement: String, issue: String) {
        EventBuilder(EVENT_INTERSTITIAL_NEEDED_FAILED)
            .also { impressionEnricher.logEvent(it, null) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(placement, "placement")
            .addValue(issue, "issue")
            .toEvent()
            .accept(eventLogger)
    }

    /**
     * Attempt reports bypass eventLogger and go to the delegate unchanged.
     */
    override fun report(data: ControllerAttemptData) = delegate.report(data)
}
