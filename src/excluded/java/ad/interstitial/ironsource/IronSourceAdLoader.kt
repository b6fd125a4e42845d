/*
 * Starts an IronSource interstitial load for a bid. It looks up an instance whose price matches
 * the bid through the config provider. If there is one, it returns a c_2 built from an
 * InterstitialBidRequest that carries the params, the instance, the matched price and the request
 * time. If there is none, it returns t_2.g holding a Failure, and no request is made.
 */
package ad.interstitial.ironsource

import app.ads.bridge.ForwardingAdsComponents
import ads.adapter.AdResult
import ads.control.AdUnit
import app.rewarded3.InterstitialBidRequest
import hq.t_2
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import wq.c_2

internal class IronSourceAdLoader(
    components: ForwardingAdsComponents,
) : InterstitialBaseAdapter<IronSourceConfigProvider>(components.context, components.tracker) {

    /**
     * Read by the load listener, which passes it to ClientInterstitialEvents as the tracker.
     */
    val analytics = components.dependencies

    override fun createAd(params: Any, requestTime: Long, bidPrice: Double): t_2<AdResult<AdUnit>> {
        // Throws ClassCastException if params is not InterstitialDalvaVelParams.
        params as InterstitialDalvaVelParams
        // The pair holds the matched price, and that price, not the incoming bidPrice, goes into
        // the request.
        val (price, instanceId) = provider.findInstanceId(bidPrice)
            ?: return t_2.g(
                AdResult.Failure(
                    adNetwork = adNetwork,
                    errorMessage = "Unable to serve ad due to missing adUnit."
                )
            )

        val request = InterstitialBidRequest(
            params = params,
            instanceId = instanceId,
            adapter = this,
            price = price,
            requestTime = requestTime,
            mode = 1
        )
        return c_2(request)
    }
}
