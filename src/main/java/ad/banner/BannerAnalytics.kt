/*
 * Sends banner lifecycle analytics events and passes controller attempt data on to an
 * AttemptReporter. Every event is built the same way: an Event2 builder is opened with a fixed
 * name, dataCollector and eventLogger add their fields, the event's own values are added, and the
 * event is built and sent through sender. onBannerRequested stores the request time.
 * onBannerLoaded and onBannerFailed report the time since that request as time_1s, so a request
 * has to come before them for that value to be meaningful.
 */
package ad.banner

import ads.attempt.AttemptReporter
import ads.attempt.AttemptSink
import ads.data.ControllerAttemptData
import ads.impression.AdAnalyticsTracker
import ads.impression.MediationAnalyticsParams
import app.ads.components.AdsComponentsImpl
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.event.Event2
import app.lazy.TimeSource
import app.lazy.timeMillis
import app.time.Durations

internal class BannerAnalytics(
    attemptReporter: AttemptReporter,
    components: AdsComponentsImpl
) : AdAnalyticsTracker(components.getProvider(), components.getTracker()),
    BannerEvents {

    /**
     * These getProvider and getTracker objects are the same ones handed to the AdAnalyticsTracker
     * constructor.
     */
    private val sender: EventConsumer = components.getProvider()
    private val clock: TimeSource = components.getTracker()
    private val dataCollector: ConsentEventLogger = components.getRequestFactory()
    private val eventLogger: MediationAnalyticsParams = components.getSettings()
    private val reporter: AttemptSink = attemptReporter

    /**
     * Stays 0 until the first request, so a load or failure reported before any request measures
     * from 0 rather than from a request.
     */
    private var lastRequestTime: Long = 0

    override fun onBannerLoaded(impressionData: AdImpression) {
        Event2.EventBuilder("ad_banner_loaded")
            .apply {
                // Only the loaded event passes impression data to logEvent; every other event here
                // passes null.
                dataCollector.logEvent(this, impressionData)
                eventLogger.onResult(this)
                // Example: a request at 10000 ms and a load at 12500 ms give
                // Durations.seconds(10000, 12500), which spans the 2500 ms between the two.
                addValue(Durations.seconds(lastRequestTime, clock.timeMillis), "time_1s")
            }
            .build()
            .send(sender)
    }

    override fun onBannerFailed(impressionId: ImpressionId) {
        Event2.EventBuilder("ad_banner_failed")
            .apply {
                dataCollector.logEvent(this, null)
                eventLogger.onResult(this)
                // The failed event has no impression data, so the id is written through addToEvent
                // instead.
                impressionId.addToEvent(this)
                addValue(Durations.seconds(lastRequestTime, clock.timeMillis), "time_1s")
            }
            .build()
            .send(sender)
    }

    override fun onBannerRequested(impressionId: ImpressionId) {
        // Set before the event is built and overwritten by every request, so time_1s on later
        // loads and failures refers to the most recent request.
        lastRequestTime = clock.timeMillis
        Event2.EventBuilder("ad_banner_request")
            .apply {
                dataCollector.logEvent(this, null)
                eventLogger.onResult(this)
                impressionId.addToEvent(this)
            }
            .build()
            .send(sender)
    }

    override fun onBannerCreated() {
        Event2.EventBuilder("ad_banner_create")
            .apply {
                dataCollector.logEvent(this, null)
                eventLogger.onResult(this)
            }
            .build()
            .send(sender)
    }

    override fun onBannerNeeded(placement: String) {
        Event2.EventBuilder("ad_banner_needed")
            .apply {
                dataCollector.logEvent(this, null)
                eventLogger.onResult(this)
                // Needed events carry only the placement, with no impression data and no timing.
                addValue(placement, "placement")
            }
            .build()
            .send(sender)
    }

    override fun onBannerDestroyed() {
        Event2.EventBuilder("ad_banner_destroy")
            .apply {
                dataCollector.logEvent(this, null)
                eventLogger.onResult(this)
            }
            .build()
            .send(sender)
    }

    override fun report(data: ControllerAttemptData) {
        // Attempt data skips the event builder and goes straight to the reporter.
        reporter.report(data)
    }
}
