package epsilonbanner

import ad.banner.BannerClickTracker
import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import android.view.View
import android.view.ViewGroup
import app.ads.impression.NetworkImpression
import banner2.BannerAd
import banner2.BannerView2
import banner2.BaseBanner
import bannerpostbid.BannerBaseAdapter
import bannerpostbid.BannerBidParams
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.lorrafen.ads.AdNetwork
import config.InMobiNetworkConfig
import epsilon.EpsilonProvider
import io.reactivex.Single

/** InMobi's banner bidder in the post-bid auction: an InMobi banner of the placement at the price to beat (ids are numbers). */
internal class EpsilonBannerAdapter(network: EpsilonProvider) : BannerBaseAdapter(
    PostBidNetwork(AdNetwork.INMOBI_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        (network.config as InMobiNetworkConfig).banner
    }
) {
    override fun createAd(params: BannerBidParams, startTimestamp: Long, price: Double): Single<AdResult<BannerAd>> {
        val (unitPrice, placement) = provider.findUnit(price) ?: return missingUnit()
        val placementId = placement.toLongOrNull() ?: return missingUnit()
        return Single.create { emitter ->
            val view = InMobiBanner(params.container.layout.context, placementId)
            // The banner shows it in the container; until then its height is set on these params.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setListener(object : BannerAdEventListener() {
                override fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {
                    val (impression, tracker) = impression(params, unitPrice, startTimestamp, placement, info.creativeID)
                    emitter.onSuccess(success(unitPrice, InMobiBannerAd(view, impression, tracker, params.container)))
                }

                override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
                    emitter.onSuccess(AdResult.Failure(adNetwork, status.message))
                }
            })
            view.load()
        }
    }
}

/** An InMobi banner: shown in the slot's container; a click moves it to state 2. */
internal class InMobiBannerAd(
    banner: InMobiBanner,
    impression: NetworkImpression,
    clickTracker: BannerClickTracker,
    private val slot: BannerView2,
) : BaseBanner(impression, clickTracker) {

    private var view: InMobiBanner? = banner.apply {
        setListener(object : BannerAdEventListener() {
            override fun onAdClicked(ad: InMobiBanner, params: MutableMap<Any, Any>?) {
                transitionTo(2)
            }
        })
    }

    override fun createView(): View? = view

    override fun show(): Boolean {
        val banner = view ?: return false
        if (!transitionTo(1)) return false
        slot.addBannerView(banner)
        banner.visibility = View.VISIBLE
        return true
    }

    override fun destroy() {
        view?.apply {
            visibility = View.GONE
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        view = null
        super.destroy()
    }
}
