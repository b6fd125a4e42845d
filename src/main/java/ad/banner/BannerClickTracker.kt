/*
 * Reports impressions and clicks for one shown banner, tagging each event with its network
 * impression data, placement and position label. onImpression records when the banner was seen. It
 * reports how long after loading the banner was shown and how long the load took. onClick reports
 * the time since the last impression. A click before any impression measures from 0, because
 * lastImpressionTime starts at 0.
 */
package ad.banner

import app.ads.components.AdsComponents
import app.ads.impression.NetworkImpression
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.event.Event2
import app.lazy.TimeSource
import ads.impression.MediationAnalyticsParams
import banner2.BannerPosition
import app.lazy.timeMillis
import app.time.Durations

internal class BannerClickTracker(
    private val adData: NetworkImpression,
    private val position: BannerPosition,
    private val placement: String,
    components: AdsComponents
) : ClickListener {

    init {
        components.dependencies
    }

    private val clock: TimeSource = components.getTracker()
    private val sender: EventConsumer = components.getProvider()
    private val dataCollector: ConsentEventLogger = components.getRequestFactory()
    private val eventLogger: MediationAnalyticsParams = components.getSettings()

    private var lastImpressionTime: Long = 0

    override fun onClick() {
        Event2.EventBuilder("ad_banner_click")
            .apply {
                dataCollector.logEvent(this, adData)
                eventLogger.onResult(this)

                addValue(placement, "placement")
                addValue(position.label, "place")

                addValue(Durations.seconds(lastImpressionTime, clock.timeMillis), "time_1s")
            }
            .build()
            .send(sender)
    }

    override fun onImpression() {
        // Each impression resets this before its event is sent, so a later click measures from the
        // latest impression.
        lastImpressionTime = clock.timeMillis

        Event2.EventBuilder("ad_banner_impression")
            .apply {
                dataCollector.logEvent(this, adData)
                eventLogger.onResult(this)

                addValue(position.label, "place")
                addValue(placement, "placement")

                // Example: with requestTime 1000, loadTime 4000 and an impression at 9000, time_1s
                // spans 4000 to 9000 and time_request_1s spans 1000 to 4000.
                addValue(Durations.seconds(adData.loadTime, clock.timeMillis), "time_1s")
                addValue(Durations.seconds(adData.requestTime, adData.loadTime), "time_request_1s")
            }
            .build()
            .send(sender)
    }
}
