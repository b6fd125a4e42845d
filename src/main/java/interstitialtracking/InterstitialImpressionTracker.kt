package interstitialtracking

import ads.attempt.AttemptReporter
import ads.data.ControllerAttemptData
import app.ads.AdFormat2
import app.ads.components.AdsComponentsImpl
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId
import app.waterfall.WaterfallInfo
import interstitial.events.InterstitialAnalyticsImpl

/**
 * The interstitial's analytics events ("ad_interstitial_*", "ad_impression", "ad_mediator_finished",
 * "ad_attempt_waterfall", the load attempts), under the names that the interstitial controller logs them by.
 */
internal class InterstitialImpressionTracker(
    impressionLogger: AttemptReporter,
    logger: AdsComponentsImpl,
) {
    private val events = InterstitialAnalyticsImpl(impressionLogger, logger)

    fun logRequest(id: ImpressionId) = events.onRequest(id)

    fun logLoaded(impression: AdImpression) = events.onCached(impression)

    fun logFailed(id: ImpressionId) = events.onLoadFailed(id)

    fun logNeeded(placement: String) = events.onNeeded(placement)

    /** A show refused for [reason]; [remaining] is the wait it was refused for, ms. */
    fun logNotShown(placement: String, reason: String, remaining: Long?) = events.onLimited(placement, reason, remaining)

    fun logShowFailed(placement: String, issue: String) = events.onNeededFailed(placement, issue)

    fun logImpressionCount(count: Int) = events.onShowCount(count)

    fun logImpression(impression: AdImpression) = events.onImpression(impression)

    fun logControllerAttempt(data: ControllerAttemptData) = events.report(data)

    fun logMediatorResult(type: AdFormat2, startTime: Long, id: ImpressionId, impression: AdImpression?, error: String?) =
        events.onMediationFinished(type, startTime, id, impression, error)

    fun logProviderAttempt(waterfall: WaterfallInfo) = events.onWaterfallAttempt(waterfall)
}
