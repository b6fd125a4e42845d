package app.applovin

import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.waterfall.WaterfallInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdWaterfallInfo

/** Where a MAX ad comes from, as the impression events give it ("ad_source"): the network that won it. */
internal object MaxAdSource {
    @JvmStatic
    fun of(ad: MaxAd): String? = ad.networkName
}

/**
 * A MAX load's waterfall, as the analytics read it: the load's impression id and format. The networks that the
 * waterfall tried are part of the ad analytics (issue 10, see the README).
 */
internal object MaxWaterfalls {
    @JvmStatic
    fun of(waterfall: MaxAdWaterfallInfo?, impressionId: ImpressionId, adType: AdFormat2): WaterfallInfo? =
        waterfall?.let { WaterfallInfo(impressionId, adType, emptyList()) }
}
