package ads.adapter

import io.reactivex.Single

import app.ads.AdFormat2
import app.lazy.TimeSource
import app.lazy.currentTimeMillis

import ads.provider.AdProviderBase

/**
 * Base implementation of [Adapter]. Describes common behaviour for adapters.
 */
abstract class BaseAdapter<ParamsT, AdT, out ProviderT : AdProviderBase>(
    val adType: AdFormat2,
    provider: ProviderT,
    val calendar: TimeSource
) : Adapter<ParamsT, AdT> {

    val provider = provider
    val adNetwork = provider.adNetwork

    override val priority: Int
        get() = provider.config.dalvaVel.priority

    override fun isEnabled(): Boolean = provider.isEnabled

    override fun load(
        winPrice: Double?,
        paramPrice: Double,
        params: ParamsT
    ): Single<AdResult<AdT>> {
        // Captured before any checks and passed to createAd as the attempt start.
        val startTimestamp = calendar.currentTimeMillis()

        // Disabled is checked before initialization; both return a failure at once without calling
        // createAd.
        if (!isEnabled()) {
            return Single.just<AdResult<AdT>>(AdResult.Failure(adNetwork, "Provider disabled."))
        }

        if (!provider.isInitialized) {
            return notInitialized()
        }

        // With a winning price, bids that plus the price floor, summed as BigDecimal: 1.1 + 0.2
        // gives 1.3, not 1.3000000000000003. Otherwise paramPrice is used unchanged.
        val price = if (winPrice != null) {
            (winPrice.toBigDecimal() + provider.config.dalvaVel.priceFloor.toBigDecimal()).toDouble()
        } else {
            paramPrice
        }

        // Load errors are turned into a failure result.
        val loadWithFallback = createAd(params, startTimestamp, price)
            .onErrorReturn { _ -> AdResult.Failure(adNetwork, "Load error.") }
        // Wraps the result with a no-op success callback.
        return loadWithFallback.doOnSuccess { }
    }

    /** The answer of a bidder whose network has not started. */
    fun notInitialized(): Single<AdResult<AdT>> = Single.just(AdResult.Failure(adNetwork, "Provider not initialized."))

    /** The answer of a bidder whose network has no unit at the price to beat. */
    fun missingUnit(): Single<AdResult<AdT>> = Single.just(AdResult.Failure(adNetwork, "Unable to serve ad due to missing adUnit."))

    /** A bid of [ad] at [price], with this adapter's network and priority. */
    fun success(price: Double, ad: AdT): AdResult<AdT> = AdResult.Success(adNetwork, price, priority, ad)

    abstract fun createAd(
        params: ParamsT,
        startTimestamp: Long,
        price: Double
    ): Single<AdResult<AdT>>
}
