/*
 * Ad loader for IronSource that turns a price slot into a load task, or into an immediate Error
 * result when no slot is given. Construction casts the factory to IronSourceAdsFactory and throws
 * for any other factory type.
 */
package ironsource

import ads.instance.AdInstance
import ads.loader.AbstractAdLoader
import ads.loader.AdLoadParams
import ads.params.LoaderParams
import ads.result.AdResult
import app.ads.AdLoadTask
import dalvavel.DalvaVelLog

class IronSourceLoader(params: LoaderParams) : AbstractAdLoader(
    params.factory as IronSourceAdsFactory,
    params.network,
    0
) {

    val config = params.config

    override fun loadAd(
        priceSlot: vt.i_2<Double, String>?,
        params: AdLoadParams,
        startTime: Long
    ): qs.t_2<AdResult<AdInstance>> =
        if (priceSlot == null) {
            // With no slot, there is no unit id to report, so the Error carries an empty id and a
            // message as its code.
            qs.t_2.g(
                AdResult.Error(
                    network = network,
                    adUnitId = "",
                    code = "Unable to serve ad due to missing adUnit."
                )
            )
        } else {
            // The slot's c field is read as the price and its d field as the ad unit id.
            val price = priceSlot.c
            val adUnitId = priceSlot.d
            DalvaVelLog.d { "Loading ad: $adUnitId" }
            val creator = AdLoadTask(
                params = params,
                adUnitId = adUnitId,
                adLoader = this@IronSourceLoader,
                price = price,
                timeoutMillis = startTime,
            )

            ft.c_2(creator)
        }
}
