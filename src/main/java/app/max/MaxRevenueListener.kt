package app.max

import ads.applovin.AdImpressionEvent
import ads.applovin.AppLovinAdapterContract
import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.applovin.MaxAdSource
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * A MAX full-screen ad's paid revenue, reported to the mediator as the impression of [adType] (as the banner's
 * RevenueListener does for banners), with the load's impression id and request time.
 */
internal class MaxRevenueListener(
    private val adapter: AppLovinAdapterContract,
    private val adType: AdFormat2,
    private val impressionId: ImpressionId,
    private val requestTime: Long,
) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        adapter.onEvent(
            AdImpressionEvent(
                adType, impressionId, requestTime, -1L, ad.creativeId, ad.revenue, ad.networkPlacement,
                ad.networkName, adapter.countryCode, MaxAdSource.of(ad)
            )
        )
    }
}
