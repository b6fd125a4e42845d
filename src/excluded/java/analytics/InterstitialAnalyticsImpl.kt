/*
 * Turns interstitial load lifecycle calls into analytics events, each carrying the shared ad and
 * mediation parameters and dispatched to the tracker from the dependency bundle. logRequest stamps
 * the request time that logCached later reads to report load duration, so the two are meant to run
 * in that order on the same instance. Show-count milestones become fixed-name events, and generic
 * event logging is passed straight to the wrapped logger.
 */
package analytics

import android.os.Bundle
import app.ads.impression.AdAnalyticsTracker
import app.ads.impression.MediationParams
import app.impression.Impression
import app.impression.ImpressionId
import clock.Clock
import com.lorrafen.analytics.event.Event
import dependencies.InterstitialDeps
import event.AnalyticsEvent
import eventdata.EventData
import eventlog.EventLogger
import eventlog.EventLoggerImpl
import params.AdParams
import timing.TimeFormatter
import tracking.AnalyticsTracker
import java.util.concurrent.TimeUnit

internal class InterstitialAnalyticsImpl(
    delegate: EventLoggerImpl,
    deps: InterstitialDeps,
) : AdAnalyticsTracker(deps.tracker, deps.clock), InterstitialAnalytics, EventLogger {

    private val delegate: EventLogger = delegate
    private val clock: Clock = deps.clock
    private val tracker: AnalyticsTracker = deps.tracker
    private val adParams: AdParams = deps.adParams
    private val mediationParams: MediationParams = deps.mediationParams

    /**
     * Clock reading from the last logRequest; it stays 0 until then, so a logCached before any
     * request measures from 0.
     */
    private var requestTime = 0L

    override fun logRequest(impressionId: ImpressionId) {
        requestTime = clock.now()
        Event.Builder("ad_interstitial_request").apply {
            adParams.addParams(this, null)
            mediationParams.addParams(this)
            impressionId.addTo(this)
        }.build().dispatch(tracker)
    }

    override fun logFailed(impressionId: ImpressionId) {
        Event.Builder("ad_interstitial_failed").apply {
            adParams.addParams(this, null)
            mediationParams.addParams(this)
            impressionId.addTo(this)
        }.build().dispatch(tracker)
    }

    override fun logNeeded(placement: String) {
        Event.Builder("ad_interstitial_needed").apply {
            adParams.addParams(this, null)
            mediationParams.addParams(this)
            putString(placement, "placement")
        }.build().dispatch(tracker)
    }

    override fun logCached(impressionData: Impression) {
        Event.Builder("ad_interstitial_cached").apply {
            adParams.addParams(this, impressionData)
            mediationParams.addParams(this)
            // Load duration from the last request to now, formatted by TimeFormatter and stored as
            // a string.
            putString(
                TimeFormatter.format(requestTime, clock.now()),
                "time_1s"
            )
        }.build().dispatch(tracker)
    }

    override fun logLimited(placement: String, reason: String, retryDelayMillis: Long?) {
        Event.Builder("ad_interstitial_limited").apply {
            adParams.addParams(this, null)
            mediationParams.addParams(this)
            putString(placement, "placement")
            putString(reason, "reason")
            // Converted to whole seconds with truncation, e.g. 2500 ms gives 2, and stored as a
            // long, unlike the string time_1s values in the other events.
            if (retryDelayMillis != null) {
                bundle.putLong(
                    "time_1s",
                    TimeUnit.SECONDS.convert(retryDelayMillis, TimeUnit.MILLISECONDS)
                )
            }
        }.build().dispatch(tracker)
    }

    override fun logShownCount(shownCount: Int) {
        // Zero is excluded because 0 is a multiple of every divisor below and would otherwise fire
        // all three every-N events.
        if (shownCount == 0) {
            return
        }
        if (shownCount == 10) {
            AnalyticsEvent("ad_10interstitial", Bundle()).dispatch(tracker)
        }
        if (shownCount == 30) {
            AnalyticsEvent("ad_30interstitial", Bundle()).dispatch(tracker)
        }
        if (shownCount == 50) {
            AnalyticsEvent("ad_50interstitial", Bundle()).dispatch(tracker)
        }
        // The fixed milestones and the every-N checks are independent, so one count can fire
        // several events: 30 fires ad_30interstitial and ad_every30interstitial, and 150 fires all
        // three every-N events.
        if (shownCount % 30 == 0) {
            AnalyticsEvent("ad_every30interstitial", Bundle()).dispatch(tracker)
        }
        if (shownCount % 50 == 0) {
            AnalyticsEvent("ad_every50interstitial", Bundle()).dispatch(tracker)
        }
        if (shownCount % 75 == 0) {
            AnalyticsEvent("ad_every75interstitial", Bundle()).dispatch(tracker)
        }
    }

    override fun logNeededFailed(placement: String, issue: String) {
        Event.Builder("ad_interstitial_needed_failed").apply {
            adParams.addParams(this, null)
            mediationParams.addParams(this)
            putString(placement, "placement")
            putString(issue, "issue")
        }.build().dispatch(tracker)
    }

    /**
     * Generic events skip the tracker and go to the wrapped logger.
     */
    override fun log(event: EventData) {
        delegate.log(event)
    }
}
