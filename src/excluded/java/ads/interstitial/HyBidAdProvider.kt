/*
 * Supplies HyBid interstitials. The constructor casts the shared component to HyBidComponent and
 * reads the ad unit id from its Pubnative config. load wraps a matching ad unit in an
 * InterstitialLoadTask run as an Rx Single.
 */
package ads.interstitial

import app.dependencies.AdDependencies
import ads.control.AdUnit
import app.providers.ProviderDependencies
import app.pubnative.PubnativeContract
import app.sdk.ProviderResult
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import io.reactivex.Single

class HyBidAdProvider(
    dependencies: ProviderDependencies
) : InterstitialBaseAdapter<HyBidComponent>(dependencies.component as HyBidComponent, dependencies.adUnits()) {

    val adDependencies: AdDependencies = dependencies.adDependencies()
    val adUnit: String =
        ((dependencies.component as HyBidComponent).network as PubnativeContract).getConfig().adUnitId()

    override fun load(
        params: InterstitialDalvaVelParams,
        timeLoad: Long,
        timeout: Double
    ): Single<ProviderResult<AdUnit>> {
        // findAdUnit(timeout) yields a pair, and the task takes its second element before its
        // first. If no unit matches, the Single still succeeds, but with a FailureResult instead
        // of an error.
        return adUnits.findAdUnit(timeout)?.let {
            InterstitialLoadTask(
                params,
                this,
                it.second,
                it.first,
                timeLoad
            )
        }?.let {
            Single.create(it)
        } ?: Single.just<ProviderResult<AdUnit>>(
            ProviderResult.FailureResult(
                providerId,
                "Unable to serve ad due to missing adUnit."
            )
        )
    }
}
