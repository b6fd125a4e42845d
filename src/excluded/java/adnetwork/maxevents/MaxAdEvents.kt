/*
 * Callbacks for MAX ad events: impressions per ad format, banner requests and ad revenue, each
 * taking the impression data to report.
 */
package adnetwork.maxevents

import app.ads.max.MaxImpression
import adnetwork.impressiondata.MaxImpressionData

internal interface MaxAdEvents {
    fun onInterstitialImpression(data: MaxImpression)
    fun onRewardedImpression(data: MaxImpression)
    fun onBannerImpression(data: MaxImpression, impressionData: MaxImpressionData?)
    fun onBannerRequest()
    fun onAdRevenue(revenue: MaxImpression)
}
