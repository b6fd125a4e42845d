package epsiloninterstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import ads.provider.PostBidNetwork
import config.InMobiNetworkConfig
import app.time.SystemTimeSource
import com.lorrafen.ads.AdNetwork
import epsilon.EpsilonProvider
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import io.reactivex.Single

/**
 * InMobi's interstitial bidder in the post-bid auction, on its interstitial placements of the config. InMobi's
 * interstitial ad unit is not in the build (see the README): a bid is answered "Not supported.".
 */
internal class EpsilonInterstitialAdapter(network: EpsilonProvider) : InterstitialBaseAdapter<PostBidNetwork>(
    PostBidNetwork(AdNetwork.INMOBI_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        (network.config as InMobiNetworkConfig).interstitial
    },
    SystemTimeSource()
) {
    override fun createAd(params: InterstitialDalvaVelParams, startTimestamp: Long, price: Double): Single<AdResult<AdUnit>> =
        Single.just(AdResult.Failure(adNetwork, "Not supported."))
}
