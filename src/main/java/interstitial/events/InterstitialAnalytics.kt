/*
 * Controller-level interstitial analytics for requests, caching, failures, needs, limits,
 * show-count milestones and failed needs, layered on the inherited event-tracking and
 * attempt-reporting contracts.
 */
package interstitial.events

import ads.attempt.AttemptSink
import ads.impression.AdEventTracker
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId

internal interface InterstitialAnalytics : AdEventTracker, AttemptSink {
    fun onCached(impressionData: AdImpression)
    fun onLoadFailed(impId: ImpressionId)
    fun onRequest(impId: ImpressionId)
    fun onNeeded(placement: String)
    fun onLimited(placement: String, reason: String?, remaining: Long?)
    fun onShowCount(count: Int)
    fun onNeededFailed(placement: String, issue: String)
}
