package zetabanner

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import app.hybid.HyBidBannerAd
import app.hybid.HyBidListenerProxy
import android.view.ViewGroup
import banner2.BannerAd
import bannerpostbid.BannerBaseAdapter
import bannerpostbid.BannerBidParams
import com.lorrafen.ads.AdNetwork
import config.PostBidUnits
import io.reactivex.Single
import net.pubnative.lite.sdk.views.HyBidAdView
import net.pubnative.lite.sdk.views.PNAdView
import zeta.ZetaProvider

/**
 * Pubnative's banner bidder in the post-bid auction: a HyBid banner of the zone at the price to beat; the load's answer
 * comes through the view's listener proxy, which the loaded banner then takes over.
 */
internal class ZetaBannerAdapter(network: ZetaProvider) : BannerBaseAdapter(
    PostBidNetwork(AdNetwork.PUBNATIVE_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        network.config.dalvaVelBanner as PostBidUnits
    }
) {
    override fun createAd(params: BannerBidParams, startTimestamp: Long, price: Double): Single<AdResult<BannerAd>> {
        val (unitPrice, zoneId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            val view = HyBidAdView(params.container.layout.context)
            // The banner shows it in the container; until then its height is set on these params.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val proxy = HyBidListenerProxy()
            proxy.listener = object : PNAdView.Listener {
                override fun onAdLoaded() {
                    val (impression, tracker) = impression(params, unitPrice, startTimestamp, zoneId, null)
                    emitter.onSuccess(success(unitPrice, HyBidBannerAd(impression, tracker, view, proxy, params.container)))
                }

                override fun onAdLoadFailed(error: Throwable?) {
                    emitter.onSuccess(AdResult.Failure(adNetwork, error?.message ?: ""))
                }

                override fun onAdImpression() {}

                override fun onAdClick() {}
            }
            view.load(zoneId, proxy)
        }
    }
}
