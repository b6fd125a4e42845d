package gammabanner

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import banner2.BannerAd
import bannerpostbid.BannerBaseAdapter
import bannerpostbid.BannerBidParams
import com.lorrafen.ads.AdNetwork
import config.PostBidUnits
import gamma.GammaProvider
import io.reactivex.Single

/**
 * BidMachine's banner bidder in the post-bid auction. BidMachine has no SDK adapter in the files (see the README): it
 * never starts, so the bidder answers "Provider not initialized.".
 */
internal class GammaBannerAdapter(network: GammaProvider) : BannerBaseAdapter(
    PostBidNetwork(AdNetwork.BIDMACHINE_DALVAVEL, { false }, { network.config.isEnabled }) { PostBidUnits() }
) {
    override fun createAd(params: BannerBidParams, startTimestamp: Long, price: Double): Single<AdResult<BannerAd>> =
        notInitialized()
}
