package gammainterstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import ads.provider.PostBidNetwork
import app.time.SystemTimeSource
import com.lorrafen.ads.AdNetwork
import config.PostBidUnits
import gamma.GammaProvider
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import io.reactivex.Single

/**
 * BidMachine's interstitial bidder in the post-bid auction. BidMachine has no SDK adapter in the files (see the
 * README): it never starts, so the bidder answers "Provider not initialized.".
 */
internal class GammaInterstitialAdapter(network: GammaProvider) : InterstitialBaseAdapter<PostBidNetwork>(
    PostBidNetwork(AdNetwork.BIDMACHINE_DALVAVEL, { false }, { network.config.isEnabled }) { PostBidUnits() },
    SystemTimeSource()
) {
    override fun createAd(params: InterstitialDalvaVelParams, startTimestamp: Long, price: Double): Single<AdResult<AdUnit>> =
        notInitialized()
}
