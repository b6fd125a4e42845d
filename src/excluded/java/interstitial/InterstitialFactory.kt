/*
 * Declares how interstitial ad loaders are created for each impression, with post-bid settings
 * supplied through the config.
 */
package interstitial

import ads.adapter.Configurable
import ads.dalvavel.DalvaVelAdLoader
import ads.postbid2.PostBidConfig
import android.app.Activity
import app.ads.impression.ImpressionId

interface InterstitialFactory: Configurable<PostBidConfig>{
    fun createAd(
        activity: Activity,
        impressionId: ImpressionId,
        bidPrice: Double?
    ): DalvaVelAdLoader<*>
}
