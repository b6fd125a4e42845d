/*
 * Logs the view side of one loaded interstitial, covering impression, click, close, view failure,
 * expiry and state fixes, each tagged with that impression's data plus the shared ad and mediation
 * parameters. logImpression records the shown time, which logClick and logClosed use as the start
 * of their time_1s interval, so it is expected to run first. The view-failure and expiry intervals
 * instead start from the impression's timeoutMillis.
 */
package analytics

import app.ads.impression.MediationParams
import app.impression.Impression
import app.impression.ImpressionInfo
import clock.Clock
import com.lorrafen.analytics.event.Event
import dependencies.ViewDeps
import params.AdParams
import timing.TimeFormatter
import tracking.AnalyticsTracker

internal class InterstitialViewEventsImpl(
    impressionData: ImpressionInfo,
    di: ViewDeps,
) : InterstitialViewListener {

    /**
     * Received as ImpressionInfo but held as Impression, the type the ad parameter builder
     * accepts.
     */
    private val impressionData: Impression = impressionData
    private val clock: Clock = di.clock
    private val sender: AnalyticsTracker = di.tracker
    private val adParams: AdParams = di.adParams
    private val eventTracker: MediationParams = di.mediationParams

    /**
     * Zero until logImpression runs, so a click or close logged earlier measures from 0.
     */
    private var shownTime = 0L

    override fun logClick(placement: String) {
        Event.Builder("ad_interstitial_click").apply {
            adParams.addParams(this, impressionData)
            eventTracker.addParams(this)
            putString(placement, "placement")
            putString(TimeFormatter.format(shownTime, clock.now()), "time_1s")
        }.build().dispatch(sender)
    }

    override fun logImpression(placement: String) {
        shownTime = clock.now()
        Event.Builder("ad_interstitial_impression").apply {
            adParams.addParams(this, impressionData)
            eventTracker.addParams(this)
            putString(placement, "placement")
            // Interval from the impression's timeoutMillis to the moment it was shown.
            putString(
                TimeFormatter.format(
                    impressionData.timeoutMillis,
                    shownTime
                ), "time_1s"
            )
            // Interval from loadTimeMillis to timeoutMillis, both read from the impression data
            // rather than the clock.
            putString(
                TimeFormatter.format(
                    impressionData.loadTimeMillis,
                    impressionData.timeoutMillis
                ), "time_request_1s"
            )
        }.build().dispatch(sender)
    }

    override fun logViewFailed(placement: String) {
        Event.Builder("ad_interstitial_viewFailed").apply {
            adParams.addParams(this, impressionData)
            eventTracker.addParams(this)
            putString(placement, "placement")
            // Measured from timeoutMillis up to now, the same start logExpired uses.
            putString(
                TimeFormatter.format(
                    impressionData.timeoutMillis,
                    clock.now()
                ), "time_1s"
            )
        }.build().dispatch(sender)
    }

    override fun logExpired() {
        Event.Builder("ad_interstitial_expired").apply {
            adParams.addParams(this, impressionData)
            eventTracker.addParams(this)
            putString(
                TimeFormatter.format(
                    impressionData.timeoutMillis,
                    clock.now()
                ), "time_1s"
            )
        }.build().dispatch(sender)
    }

    override fun logStateFix(issue: String) {
        Event.Builder("ad_interstitial_statefix").apply {
            // Passes null instead of the impression data and adds only the network name from it by
            // hand.
            adParams.addParams(this, null)
            eventTracker.addParams(this)
            putString(impressionData.network.value, "networkName")
            putString(issue, "issue")
        }.build().dispatch(sender)
    }

    override fun logClosed(placement: String) {
        Event.Builder("ad_interstitial_closed").apply {
            adParams.addParams(this, impressionData)
            eventTracker.addParams(this)
            putString(placement, "placement")
            putString(TimeFormatter.format(shownTime, clock.now()), "time_1s")
        }.build().dispatch(sender)
    }
}
