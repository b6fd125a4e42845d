/*
 * Sends a mediator result to BannerController.loadAd with the start time given at construction,
 * after logging any data the result carries. A success ad first gets the controller's height
 * provider; a failure's error text is passed as loadAd's requestId.
 */
package ads.banner.controller

import ads.mediator.MediatorResult

internal class MediatorResultCallback(
    private val owner: BannerController,
    private val startTime: Long
) : (MediatorResult) -> Unit {
    override fun invoke(result: MediatorResult) {
        owner.getLogTag()
        result.toString()

        result.getData()?.let { owner.logger.logMediatorData(it) }
        when (result) {
            is MediatorResult.Success -> {
                result.ad.setHeightController(owner.heightController)
                owner.loadAd(ad = result.ad, startTime = startTime)
            }
            is MediatorResult.Failure -> owner.loadAd(requestId = result.error, startTime = startTime)
        }
    }
}
