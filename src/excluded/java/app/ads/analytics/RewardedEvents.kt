/*
 * Callbacks for a rewarded ad's request, failure, need, caching and reward-count milestones, on
 * top of the impression and ad-event listener contracts.
 */
package app.ads.analytics

import app.ads.impression.ImpressionListener
import app.impression.Impression
import app.impression.ImpressionId
import app.listener.AdEventListener

internal interface RewardedEvents : ImpressionListener, AdEventListener {

    fun onRequested(impressionId: ImpressionId)
    fun onFailed(impressionId: ImpressionId)
    fun onNeeded(placement: String)
    fun onCached(impressionData: Impression)

    fun onRewardCount(count: Int)
    fun onCachedLanviTec(impressionData: Impression)
}
