/*
 * Logs analytics events for a single interstitial impression. Each method builds an EventBuilder,
 * lets the network settings add impression fields, adds the placement config's common parameters,
 * appends its own values and sends the event to eventLogger. impressionTime is the only mutable
 * state: onImpression sets it, and onClick and onClosed compute their time_1s from it, so those
 * two are only meaningful after onImpression.
 */
package interstitial.events

import app.ads.impression.AdImpression
import app.ads.impression.NetworkImpression
import app.analytics7.EventConsumer
import app.dependencies.AdDependencies
import app.event.Event2.EventBuilder
import app.lazy.TimeSource
import app.lazy.timeMillis
import app.time.seconds

class ClientInterstitialEvents(
    impressionData: NetworkImpression,
    di: AdDependencies
) : InterstitialEventSink {

    /**
     * Stored as the wider AdImpression type; only its duration, loadTime and network fields are
     * read here.
     */
    private val impressionData: AdImpression = impressionData
    private val clock: TimeSource = di.clock
    private val eventLogger: EventConsumer = di.eventLogger
    private val impressionEnricher = di.networkSettings
    private val commonParamsInjector = di.placementConfig
    /**
     * Stays 0 until onImpression runs, so an earlier onClick or onClosed measures time_1s from
     * zero rather than from the impression.
     */
    private var impressionTime: Long = 0L

    override fun onClick(placement: String) {
        EventBuilder("ad_interstitial_click")
            .also { impressionEnricher.logEvent(it, impressionData) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(placement, "placement")
            .addValue(clock.timeMillis.seconds(since = impressionTime), "time_1s")
            .toEvent()
            .accept(eventLogger)
    }

    override fun onImpression(placement: String) {
        // Stamped before the event is built, so this event and every later onClick or onClosed use
        // the same instant.
        impressionTime = clock.timeMillis
        EventBuilder("ad_interstitial_impression")
            .also { impressionEnricher.logEvent(it, impressionData) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(placement, "placement")
            .addValue(impressionTime.seconds(since = impressionData.duration), "time_1s")
            .addValue(impressionData.duration.seconds(since = impressionData.loadTime), "time_request_1s")
            .toEvent()
            .accept(eventLogger)
    }

    override fun onViewFailed(placement: String) {
        EventBuilder("ad_interstitial_viewFailed")
            .also { impressionEnricher.logEvent(it, impressionData) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(placement, "placement")
            .addValue(clock.timeMillis.seconds(since = impressionData.duration), "time_1s")
            .toEvent()
            .accept(eventLogger)
    }

    /**
     * Has no placement argument, so the event carries no placement value.
     */
    override fun onExpired() {
        EventBuilder("ad_interstitial_expired")
            .also { impressionEnricher.logEvent(it, impressionData) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(clock.timeMillis.seconds(since = impressionData.duration), "time_1s")
            .toEvent()
            .accept(eventLogger)
    }

    override fun onStateFix(issue: String) {
        // The enricher receives null instead of the impression, so the network name is added
        // explicitly as networkName.
        EventBuilder("ad_interstitial_statefix")
            .also { impressionEnricher.logEvent(it, null) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(impressionData.network.value, "networkName")
            .addValue(issue, "issue")
            .toEvent()
            .accept(eventLogger)
    }

    override fun onClosed(placement: String) {
        EventBuilder("ad_interstitial_closed")
            .also { impressionEnricher.logEvent(it, impressionData) }
            .also { commonParamsInjector.onResult(it) }
            .addValue(placement, "placement")
            .addValue(clock.timeMillis.seconds(since = impressionTime), "time_1s")
            .toEvent()
            .accept(eventLogger)
    }
}
