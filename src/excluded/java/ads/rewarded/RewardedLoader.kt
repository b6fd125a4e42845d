/*
 * Starts one rewarded ad load per call for the post-bid flow. A missing ad unit gives an immediate
 * Fail result. Otherwise an AdLoadTask is built from the params, unit id, price and timestamp and
 * returned wrapped for the caller.
 */
package ads.rewarded

import ads.controller.rewarded.Rewarded
import app.ads.di.DependencyProvider
import ads.postbid.DalvaVelResult
import ads.postbid.di.PostBidAdapterDi
import ads.postbid.loader.AdLoader
import ads.postbid.params.PostBidParams
import app.ads.AdLoadTask
import ads.session.SessionSource
import ft.c_2
import qs.t_2
import vt.i_2

class RewardedLoader(
    di: PostBidAdapterDi
) : AdLoader<PostBidParams>(di.provider as RewardedDi, di.clock(), 1) {

    /**
     * Both values are read once at construction, and RewardedLoadCallback reads them when it wraps
     * a loaded ad.
     */
    val sessionTracker: SessionSource = di.sessionTracker()
    val dependencyProvider: DependencyProvider = di.dependencyProvider()

    override fun loadAd(
        adUnit: i_2<Double, String>?,
        params: PostBidParams,
        timestamp: Long
    ): t_2<DalvaVelResult<Rewarded>> {
        return if (adUnit == null) {
            // The Fail result uses an empty adUnitId because there is no unit to name.
            t_2.g(DalvaVelResult.Fail(adNetwork, "", "Unable to serve ad due to missing adUnit."))
        } else {
            // The price and the id are read from the adUnit's c and d members, in that order.
            val price: Double = adUnit.c
            val adUnitId: String = adUnit.d
            c_2(AdLoadTask(params, adUnitId, this, price, timestamp, 2))
        }
    }

}
