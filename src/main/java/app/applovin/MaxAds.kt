package app.applovin

import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.waterfall.WaterfallInfo
import app.waterfall.WaterfallNetworkAttempt
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxNetworkResponseInfo

/** Where a MAX ad comes from, as the impression events give it ("ad_source"): the ad's DSP ("dsp_name"). */
internal object MaxAdSource {
    @JvmStatic
    fun of(ad: MaxAd): String? = ad.getAdValue("dsp_name")
}

/**
 * A MAX load's waterfall, as the analytics read it: the load's impression id and format, and one attempt per network
 * response (the loaded one with the ad's revenue as CPM).
 */
internal object MaxWaterfalls {
    @JvmStatic
    fun of(waterfall: MaxAdWaterfallInfo?, impressionId: ImpressionId, adType: AdFormat2): WaterfallInfo? =
        waterfall?.let {
            WaterfallInfo(impressionId, adType, it.networkResponses.map { response ->
                val loaded = response.adLoadState == MaxNetworkResponseInfo.AdLoadState.AD_LOADED
                WaterfallNetworkAttempt(
                    response.mediatedNetwork.name,
                    response.credentials.getString("placement_id").orEmpty(),
                    if (loaded) (it.loadedAd?.revenue ?: 0.0) * 1000 else 0.0,
                    loaded,
                    response.latencyMillis
                )
            })
        }
}
