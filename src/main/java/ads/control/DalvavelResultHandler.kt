/*
 * Handles the dalvavel load result: a success becomes currentAd, and both outcomes go through
 * failDalvavel, which closes the DALVAVEL attempt and ends the load.
 */
package ads.control

import ads.dalvavel.AdResult

internal class DalvavelResultHandler(private val mediator: InterstitialManager) : (AdResult<AdUnit>) -> Unit {

    override fun invoke(result: AdResult<AdUnit>) {
        when (result) {
            is AdResult.Failure -> mediator.failDalvavel(error = result.error)
            is AdResult.Success -> {
                val ad = result.ad
                mediator.currentAd = ad

                mediator.failDalvavel(ad)
            }
        }
    }

}
