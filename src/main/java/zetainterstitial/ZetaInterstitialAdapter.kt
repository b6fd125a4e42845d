package zetainterstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import ads.interstitial.ListenerProxy
import ads.interstitial.HyBidInterstitialController
import ads.provider.PostBidNetwork
import config.PostBidUnits
import app.time.SystemTimeSource
import com.lorrafen.ads.AdNetwork
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import interstitial.bidImpression
import interstitial.events.ClientInterstitialEvents
import io.reactivex.Single
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd
import zeta.ZetaProvider

/**
 * Pubnative's interstitial bidder in the post-bid auction: a HyBid interstitial of the config's zone at the price to
 * beat; the load's answer comes through the ad's listener proxy, which the loaded ad's controller then takes over.
 */
internal class ZetaInterstitialAdapter(network: ZetaProvider) : InterstitialBaseAdapter<PostBidNetwork>(
    PostBidNetwork(AdNetwork.PUBNATIVE_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        network.config.dalvaVelInterstitial as PostBidUnits
    },
    SystemTimeSource()
) {
    override fun createAd(params: InterstitialDalvaVelParams, startTimestamp: Long, price: Double): Single<AdResult<AdUnit>> {
        val (unitPrice, zoneId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            val proxy = ListenerProxy()
            val ad = HyBidInterstitialAd(params.activity, zoneId, proxy)
            proxy.delegate = object : HyBidInterstitialAd.Listener {
                override fun onInterstitialLoaded() {
                    val impression = bidImpression(
                        params, adNetwork, unitPrice, startTimestamp, calendar.getTimeMillis(), zoneId, null
                    )
                    val unit = HyBidInterstitialController(impression, ClientInterstitialEvents(impression, params.components), ad, proxy)
                    emitter.onSuccess(success(unitPrice, unit))
                }

                override fun onInterstitialLoadFailed(error: Throwable?) {
                    emitter.onSuccess(AdResult.Failure(adNetwork, error?.message ?: ""))
                }

                override fun onInterstitialImpression() {}

                override fun onInterstitialDismissed() {}

                override fun onInterstitialClick() {}
            }
            ad.load()
        }
    }
}
