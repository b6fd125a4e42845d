/*
 * Serves post-bid InMobi interstitial requests. For a bid price it looks up an ad unit in the
 * config source. If there is none, it emits an immediate error result; otherwise it hands off to a
 * loader that runs when the Single is subscribed. The loader receives this provider, so it can
 * reach the network, the logger dependencies and other provider fields.
 */
package app.ads.interstitial

import app.bid.DalvaVelRequestResult
import app.inmobi.InMobiInterstitialDi
import app.interstitialapi.Interstitial
import app.logdi.InterstitialLoggerDi
import app.dalvavel.BaseDalvaVelProvider
import interstitial.InterstitialDalvaVelParams
import io.reactivex.Single

/**
 * Post-bid InMobi interstitial ads provider.
 */
class InMobiInterstitialProvider(
    di: InMobiInterstitialDi
) : BaseDalvaVelProvider<InterstitialConfigSource>(di.providerDi, di.configSource) {

    val loggerDi: InterstitialLoggerDi = di.loggerDi

    override fun create(
        params: InterstitialDalvaVelParams,
        timeoutMillis: Long,
        bidPrice: Double
    ): Single<DalvaVelRequestResult<Interstitial>> {
        // findAdUnit yields a pair of price and placement id, or null when no unit fits the bid
        // price.
        val adUnit = configSource.findAdUnit(bidPrice)
        return if (adUnit == null) {
            // A missing unit is delivered as an Error value through success, not as a stream
            // error, so subscribers get a result either way.
            Single.just<DalvaVelRequestResult<Interstitial>>(
                DalvaVelRequestResult.Error(
                    adNetwork,
                    "Unable to serve ad due to missing adUnit."
                )
            )
        } else {
            // The unit's own price, not the incoming bid price, is what the loader receives.
            val price = adUnit.first
            val placementId = adUnit.second
            Single.create<DalvaVelRequestResult<Interstitial>>(
                InMobiInterstitialLoader(params, placementId, this, price, timeoutMillis)
            )
        }
    }
}
