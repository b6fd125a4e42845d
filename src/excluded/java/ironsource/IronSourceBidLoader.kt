/*
 * Listener for one demand-only interstitial load that turns the SDK outcome into an AdResult for
 * the callback. On failure it reports an Error carrying the SDK error code. When the ad is ready,
 * it builds impression info at the bid price and wraps a new BidMachineInterstitial in a Success.
 * Both paths clear the shared loading flag before calling back.
 */
package ironsource

import ads.instance.AdInstance
import ads.ironsource.InterstitialAdapter
import ads.loader.AdLoadParams
import ads.result.AdResult
import analytics.InterstitialViewEventsImpl
import app.impression.ImpressionInfo
import com.lorrafen.ads.AdNetwork
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.concurrent.atomic.AtomicBoolean

class IronSourceBidLoader(
    instanceId: String,
    private val adUnitConfig: IronSourceLoader,
    private val params: AdLoadParams,
    private val price: Double,
    private val timeoutMillis: Long,
    private val loading: AtomicBoolean,
    private val callback: qs.u_2<AdResult<AdInstance>>
) : InterstitialAdapter(instanceId) {

    override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) {
        loading.set(false)
        // The code is the SDK's numeric error code as text, and adUnitId is the instance id from
        // the callback.
        callback.b(
            AdResult.Error(
                network = adUnitConfig.network,
                adUnitId = instanceId,
                code = error.errorCode.toString()
            )
        )
    }

    override fun onInterstitialAdReady(instanceId: String) {
        // The ecpm is the bid price passed to the constructor, not a value from the SDK, and the
        // impression's network is fixed to IRONSOURCE_DALVAVEL.
        val impressionInfo = ImpressionInfo(
            timeSource = adUnitConfig.timeSource,
            id = params.impressionId,
            ecpm = price,
            auctionTimeout = timeoutMillis,
            sessionId = adUnitConfig.sessionTracker.sessionId,
            network = AdNetwork.IRONSOURCE_DALVAVEL,
            adUnitId = instanceId
        )
        val eventsImpl = InterstitialViewEventsImpl(impressionInfo, adUnitConfig.config)
        // The result's network comes from the factory, so it can differ from the fixed network
        // recorded in the impression info.
        val result = AdResult.Success(
            network = adUnitConfig.factory.adNetwork,
            adUnitId = instanceId,
            ecpm = price,
            priority = adUnitConfig.priority,
            ad = BidMachineInterstitial(impressionInfo, eventsImpl, instanceId),
        )
        loading.set(false)
        callback.b(result)
    }


}
