package app.analytics.rewarded

import ads.attempt.AttemptSink
import ads.impression.AdEventTracker
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId

/**
 * Declares the rewarded-ad reports an implementation must send, from need and request through
 * cached or failed to milestones, on top of the AdEventTracker and AttemptSink contracts.
 */
interface RewardedEvents : AdEventTracker, AttemptSink {

    fun reportCached(impressionData: AdImpression)

    fun reportFailed(impressionId: ImpressionId)

    fun reportRequest(impressionId: ImpressionId)

    fun reportNeeded(placement: String)

    fun reportCachedLanviTec(impressionData: AdImpression)

    fun reportMilestone(milestone: Int)

}
