/*
 * Turns the result of one IronSource demand-only interstitial load into an AdResult and passes it
 * to callback.b. When the ad is ready, it builds a NetworkImpression from the bid price, the
 * request time and the adapter's clock. It wraps that impression, with client event tracking, in
 * an IronSourceInterstitial and reports Success. When loading fails, it reports Failure with the
 * SDK error code as text. In both paths loadingFlag is cleared before the callback runs, so the
 * flag already reads false when the result arrives.
 */
package ad.interstitial.ironsource

import ads.adapter.AdResult
import ads.control.AdUnit
import ads.ironsource.listeners.InterstitialListenerBase
import app.ads.impression.NetworkImpression
import com.lorrafen.ads.AdNetwork
import com.ironsource.mediationsdk.logger.IronSourceError
import interstitial.InterstitialDalvaVelParams
import interstitial.events.ClientInterstitialEvents
import java.util.concurrent.atomic.AtomicBoolean

internal class IronSourceAdLoadListener(
    instanceId: String,
    private val adapter: IronSourceAdLoader,
    private val params: InterstitialDalvaVelParams,
    private val bidPrice: Double,
    private val requestTime: Long,
    private val loadingFlag: AtomicBoolean,
    private val callback: wq.c_2.a_2<AdResult<AdUnit>>,
) : InterstitialListenerBase(instanceId) {

    override fun onInterstitialAdReady(instanceId: String) {
        // loadTime is read from the adapter's calendar when the ready callback fires, so loadTime
        // minus requestTime is how long the load took.
        val impression = NetworkImpression(
            adType = adapter.adType,
            impressionId = params.impressionId,
            price = bidPrice,
            requestTime = requestTime,
            loadTime = adapter.calendar.timeMillis,
            mediator = AdNetwork.IRONSOURCE_DALVAVEL,
            networkInstanceId = instanceId,
        )

        val events = ClientInterstitialEvents(
            impressionData = impression,
            tracker = adapter.analytics,
        )

        val adUnit = IronSourceInterstitial(
            impression = impression,
            events = events,
            instanceId = instanceId
        )

        // The price reported is the bidPrice given at construction, which is the same value stored
        // in the impression.
        val result = AdResult.Success(adapter.provider.adNetwork, bidPrice, adapter.priority, adUnit)
        loadingFlag.set(false)
        callback.b(result)
    }

    override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) {
        // Only the numeric error code is kept, turned into a string; the rest of the
        // IronSourceError is dropped.
        val result = AdResult.Failure(adapter.adNetwork, error.errorCode.toString())
        loadingFlag.set(false)
        callback.b(result)
    }
}
