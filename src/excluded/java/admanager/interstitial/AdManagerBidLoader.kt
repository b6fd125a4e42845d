/*
 * Turns an interstitial bid into a pending load: the provider matches the bid price to an ad unit,
 * and an AdManagerLoadSource built from that match drives the request.
 */
package admanager.interstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import app.dependencies.AdDependencies
import app.services2.DelegatingServices
import hq.t_2
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import wq.c_2

internal class AdManagerBidLoader(
    services: DelegatingServices
) : InterstitialBaseAdapter<AdManagerConfigWrapper>(
    services.analytics as AdManagerConfigWrapper,
    services.billing
) {
    override val dependencies: AdDependencies = services.ads

    /**
     * A null match from findAdUnitId gives an immediate Failure with no network request; on a
     * match, the matched price, not bidPrice, goes to AdManagerLoadSource.
     */
    override fun createAd(
        params: InterstitialDalvaVelParams,
        timeoutMs: Long,
        bidPrice: Double
    ): t_2<AdResult<AdUnit>> = provider.findAdUnitId(bidPrice)?.let { (price, adUnitId) ->
        c_2<AdResult<AdUnit>>(AdManagerLoadSource(params, adUnitId, this, price, timeoutMs))
    } ?: t_2.g(AdResult.Failure(adNetwork, "Unable to serve ad due to missing adUnit."))
}
