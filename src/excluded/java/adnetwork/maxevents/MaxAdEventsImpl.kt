/*
 * Turns each MAX ad callback into one analytics event and sends it through the tracker.
 * Impressions become named events filled from the impression data, a banner request becomes an
 * event with an empty bundle, and revenue becomes a revenue event in USD.
 */
package adnetwork.maxevents

import app.ads.impression.AdTypeParams
import adnetwork.analytics.AnalyticsService
import adnetwork.analytics.AnalyticsTracker
import app.analytics.EventImpl
import app.analytics.RevenueEventImpl
import app.ads.max.MaxImpression
import adnetwork.impressiondata.MaxImpressionData
import android.os.Bundle
import com.lorrafen.analytics.event.Event

internal class MaxAdEventsImpl(
    analytics: AnalyticsService,
    private val eventSender: AdTypeParams
) : MaxAdEvents {

    /**
     * Stored as AnalyticsTracker, which AnalyticsService must extend for this assignment to
     * compile.
     */
    private val analytics: AnalyticsTracker = analytics

    override fun onInterstitialImpression(data: MaxImpression) {
        val event = Event.Builder("ad_interstitial_impression_max").apply {
            data.fillEventParams(this)
        }.build()

        event.send(analytics)
    }

    override fun onRewardedImpression(data: MaxImpression) {
        val event = Event.Builder("ad_rewarded_impression_max").apply {
            data.fillEventParams(this)
        }.build()

        event.send(analytics)
    }

    override fun onBannerImpression(data: MaxImpression, impressionData: MaxImpressionData?) {
        Event.Builder("ad_banner_impression_max").apply {
            // Only banner impressions add the eventSender params and, when present, the extra
            // impression data; a null impressionData adds nothing.
            eventSender.addParams(this)
            data.fillEventParams(this)
            impressionData?.fillEventParams(this)
        }.build().send(analytics)
    }

    override fun onBannerRequest() {
        EventImpl("ad_banner_request_max", Bundle()).send(analytics)
    }

    override fun onAdRevenue(revenue: MaxImpression) {
        // The currency is fixed to USD; revenue, network name, ad unit and placement come straight
        // from the impression.
        val event = RevenueEventImpl(
            2,
            "ad_adjust_revenue",
            Bundle(),
            revenue.revenue,
            "USD",
            revenue.networkName,
            revenue.adUnitId,
            revenue.placement
        )
        event.send(analytics)
    }
}
