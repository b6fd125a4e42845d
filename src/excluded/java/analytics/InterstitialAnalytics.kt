/*
 * Declares the interstitial ad logging calls, from request through caching, limits and show
 * counts, on top of impression listening and generic event logging.
 */
package analytics

import app.ads.impression.ImpressionListener
import app.impression.Impression
import app.impression.ImpressionId
import eventlog.EventLogger

interface InterstitialAnalytics : ImpressionListener, EventLogger {

    fun logRequest(impressionId: ImpressionId)

    fun logFailed(impressionId: ImpressionId)

    fun logNeeded(placement: String)

    fun logCached(impressionData: Impression)

    fun logLimited(
        placement: String, reason: String,
        retryDelayMillis: Long?
    )

    fun logShownCount(shownCount: Int)

    fun logNeededFailed(placement: String, issue: String)
}
