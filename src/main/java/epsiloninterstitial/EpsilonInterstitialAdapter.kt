package epsiloninterstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import ads.provider.PostBidNetwork
import app.ads.interstitial.InMobiInterstitialImpl
import config.InMobiNetworkConfig
import app.time.SystemTimeSource
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.lorrafen.ads.AdNetwork
import epsilon.EpsilonProvider
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import interstitial.bidImpression
import interstitial.events.ClientInterstitialEvents
import io.reactivex.Single

/**
 * InMobi's interstitial bidder in the post-bid auction: an InMobi interstitial of the config's placement at the price
 * to beat (placement ids are numbers).
 */
internal class EpsilonInterstitialAdapter(network: EpsilonProvider) : InterstitialBaseAdapter<PostBidNetwork>(
    PostBidNetwork(AdNetwork.INMOBI_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        (network.config as InMobiNetworkConfig).interstitial
    },
    SystemTimeSource()
) {
    override fun createAd(params: InterstitialDalvaVelParams, startTimestamp: Long, price: Double): Single<AdResult<AdUnit>> {
        val (unitPrice, placement) = provider.findUnit(price) ?: return missingUnit()
        val placementId = placement.toLongOrNull() ?: return missingUnit()
        return Single.create { emitter ->
            InMobiInterstitial(params.activity, placementId, object : InterstitialAdEventListener() {
                override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
                    val impression = bidImpression(
                        params, adNetwork, unitPrice, startTimestamp, calendar.getTimeMillis(), placement, info.creativeID
                    )
                    val unit = InMobiInterstitialImpl(impression, ClientInterstitialEvents(impression, params.components), ad)
                    emitter.onSuccess(success(unitPrice, unit))
                }

                override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
                    emitter.onSuccess(AdResult.Failure(adNetwork, status.message))
                }
            }).load()
        }
    }
}
