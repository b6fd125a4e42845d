/*
 * Builds interstitial ad loaders from the adapters in its adapter set, reading the auction timeout
 * and minimum price from the current post-bid config on every call. Because config is a var, a
 * replaced config applies only to loaders created afterwards.
 */
package interstitial

import android.app.Activity
import ads.adapter.AdapterContainer
import ads.dalvavel.DalvaVelAdLoader
import ads.postbid2.PostBidConfig
import app.ads.AdFormat
import app.ads.impression.ImpressionId

class InterstitialFactoryImpl(
    adapterSet: InterstitialAdapterSet,
    override var config: PostBidConfig
) : AdapterContainer<Any>(adapterSet), InterstitialFactory {

    override fun createAd(
        activity: Activity,
        impressionId: ImpressionId,
        bidPrice: Double?
    ): DalvaVelAdLoader<*> {
        return DalvaVelAdLoader(
            format = AdFormat.INTERSTITIAL,
            impressionId = impressionId,
            adapters = adapters,
            timeoutMillis = config.auctionTimeoutMillis,
            minEcpm = bidPrice,
            sdkMinEcpm = config.minPrice,
            dalvaVelParams = InterstitialDalvaVelParams(activity, impressionId)
        )
    }
}
