package deltainterstitial

import ad.interstitial.ironsource.IronSourceInterstitial
import ads.adapter.AdResult
import ads.control.AdUnit
import ads.ironsource.DemandOnlyListenerRegistry
import ads.ironsource.InterstitialAdapter
import ads.provider.PostBidNetwork
import config.PostBidUnits
import app.time.SystemTimeSource
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.lorrafen.ads.AdNetwork
import delta.DeltaProvider
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import interstitial.bidImpression
import interstitial.events.ClientInterstitialEvents
import io.reactivex.Single

/**
 * IronSource's interstitial bidder in the post-bid auction: a demand-only interstitial of the instance at the price to
 * beat; the load's answer comes through the demand-only listeners for that instance.
 */
internal class DeltaInterstitialAdapter(network: DeltaProvider) : InterstitialBaseAdapter<PostBidNetwork>(
    PostBidNetwork(AdNetwork.IRONSOURCE_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        network.config.interstitialConfig as PostBidUnits
    },
    SystemTimeSource()
) {
    override fun createAd(params: InterstitialDalvaVelParams, startTimestamp: Long, price: Double): Single<AdResult<AdUnit>> {
        val (unitPrice, instanceId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            val listener = object : InterstitialAdapter(instanceId) {
                override fun onInterstitialAdReady(instanceId: String) {
                    DemandOnlyListenerRegistry.interstitialListeners.remove(this)
                    val impression = bidImpression(
                        params, adNetwork, unitPrice, startTimestamp, calendar.getTimeMillis(), instanceId, null
                    )
                    val unit = IronSourceInterstitial(impression, ClientInterstitialEvents(impression, params.components), instanceId)
                    emitter.onSuccess(success(unitPrice, unit))
                }

                override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) {
                    DemandOnlyListenerRegistry.interstitialListeners.remove(this)
                    emitter.onSuccess(AdResult.Failure(adNetwork, error.errorCode.toString()))
                }
            }
            DemandOnlyListenerRegistry.interstitialListeners.add(listener)
            emitter.setCancellable { DemandOnlyListenerRegistry.interstitialListeners.remove(listener) }
            IronSource.loadISDemandOnlyInterstitial(params.activity, instanceId)
        }
    }
}
