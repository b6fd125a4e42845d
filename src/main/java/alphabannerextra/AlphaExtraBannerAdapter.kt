package alphabannerextra

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import alpha.AlphaProvider
import banner2.BannerAd
import bannerpostbid.BannerBaseAdapter
import bannerpostbid.BannerBidParams
import com.lorrafen.ads.AdNetwork
import config.NativeBannerUnits
import config.PostBidUnits
import io.reactivex.Single

/** AdMob's native banner bidder in the post-bid auction, on the network's native banner units. */
internal class AlphaExtraBannerAdapter(network: AlphaProvider) : BannerBaseAdapter(
    PostBidNetwork(AdNetwork.ADMOB_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        (network.config.dalvaVelNativeBannerConfig as NativeBannerUnits).let { PostBidUnits(it.adUnitIds, it.auctionConfig) }
    }
) {
    override fun createAd(params: BannerBidParams, startTimestamp: Long, price: Double): Single<AdResult<BannerAd>> {
        provider.findUnit(price) ?: return missingUnit()
        return Single.just(AdResult.Failure(adNetwork, "Not supported."))
    }
}
