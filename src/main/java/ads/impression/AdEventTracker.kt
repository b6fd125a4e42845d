/*
 * Callback contract for reporting mediation results, single impressions and waterfall attempts.
 * AdAnalyticsTracker turns each call into an analytics event.
 */
package ads.impression

import app.ads.AdFormat2
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId
import app.waterfall.WaterfallInfo

/* ktlint-disable package-name */
interface AdEventTracker {

    fun onMediationFinished(
        type: AdFormat2,
        time: Long,
        impressionId: ImpressionId,
        impression: AdImpression?,
        issue: String?
    )

    fun onImpression(impressionData: AdImpression)

    fun onWaterfallAttempt(waterfall: WaterfallInfo)

}
