package zetainterstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import ads.provider.PostBidNetwork
import config.PostBidUnits
import app.time.SystemTimeSource
import com.lorrafen.ads.AdNetwork
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import io.reactivex.Single
import zeta.ZetaProvider

/**
 * Pubnative's interstitial bidder in the post-bid auction, on its interstitial zones of the config. Pubnative's
 * interstitial ad unit is not in the build (see the README): a bid is answered "Not supported.".
 */
internal class ZetaInterstitialAdapter(network: ZetaProvider) : InterstitialBaseAdapter<PostBidNetwork>(
    PostBidNetwork(AdNetwork.PUBNATIVE_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        network.config.dalvaVelInterstitial as PostBidUnits
    },
    SystemTimeSource()
) {
    override fun createAd(params: InterstitialDalvaVelParams, startTimestamp: Long, price: Double): Single<AdResult<AdUnit>> =
        Single.just(AdResult.Failure(adNetwork, "Not supported."))
}
