/*
 * Turns a per-request config pair into an interstitial load result. A null pair yields an
 * immediate Fail result, and any other pair yields an AdLoadTask wrapped in c_2.
 */
package app.ads

import adloader.AbstractAdLoader
import adloader.LoadParams
import admob.InterstitialDependencies
import adresult.AdLoadResult
import ft.c_2
import interstitial.Interstitial
import qs.t_2

/**
 * The constructor casts params.controller, so it throws if the controller is not an
 * InterstitialController.
 */
internal class InterstitialRequestHandler(params: InterstitialDependencies)
    : AbstractAdLoader(params.controller as InterstitialController, params.calendar) {

    val adUnitConfig = params.adUnitConfig

    override fun load(
        config: Pair<*, *>?,
        params: LoadParams,
        timestamp: Long
    ): t_2<AdLoadResult<Interstitial>> {
        return if (config == null) {
            t_2.g(AdLoadResult.Fail(network, "", "Unable to serve ad due to missing adUnit."))
        } else {
            // The pair must hold a Number first and a String second, or the casts throw. For
            // example, Pair(1.5f, "home") gives price 1.5 and placement "home".
            c_2(
                AdLoadTask(
                    params = params,
                    price = (config.first as Number).toDouble(),
                    placement = config.second as String,
                    requestHandler = this,
                    timestamp = timestamp
                )
            )
        }
    }
}
