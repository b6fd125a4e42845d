/*
 * Takes a DalvaVel request's result and passes it to the owning controller. A success ad first
 * gets the controller's height provider, and a failure passes its error text. Both cases go
 * through handleLoadFailure, which records the result and stops.
 */
package ads.banner.controller

import ads.dalvavel.AdResult
import banner2.BannerAd

internal class DalvaVelResultCallback(
    private val owner: BannerController
) : (AdResult<BannerAd>) -> Unit {
    override fun invoke(result: AdResult<BannerAd>) {
        owner.getLogTag()
        result.toString()
        when (result) {
            is AdResult.Success -> {
                val ad = result.ad
                ad.setHeightController(owner.heightController)
                owner.handleLoadFailure(ad = ad)
            }
            is AdResult.Failure -> owner.handleLoadFailure(error = result.error)
        }
    }
}
