package betainterstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import ads.provider.PostBidNetwork
import app.time.SystemTimeSource
import beta.BetaProvider
import com.lorrafen.ads.AdNetwork
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import io.reactivex.Single

/**
 * Unity Ads' interstitial bidder in the post-bid auction, on its placements of the config. Unity Ads has no SDK
 * adapter in the build (see the README): it never starts, so the bidder answers "Provider not initialized.".
 */
internal class BetaInterstitialAdapter(network: BetaProvider) : InterstitialBaseAdapter<PostBidNetwork>(
    PostBidNetwork(AdNetwork.UNITY_DALVAVEL, { false }, { network.config.isEnabled }) { network.config.interstitial },
    SystemTimeSource()
) {
    override fun createAd(params: InterstitialDalvaVelParams, startTimestamp: Long, price: Double): Single<AdResult<AdUnit>> =
        notInitialized()
}
