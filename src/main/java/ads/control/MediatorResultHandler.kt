package ads.control

import ads.mediator.MediatorLoadResult

internal class MediatorResultHandler(private val mediator: InterstitialManager, private val startTime: Long) : (MediatorLoadResult) -> Unit {

    override fun invoke(result: MediatorLoadResult) {
        result.attemptData?.let { mediator.analytics.logProviderAttempt(it) }

        when (result) {
            is MediatorLoadResult.Success -> {
                // Stored before dalvavel so show() can use the mediator ad while dalvavel loads;
                // dalvavel still runs with its revenue.
                mediator.currentAd = result.ad
                mediator.loadDalvavel(mediator.currentAd, startTime = startTime)
            }
            is MediatorLoadResult.Error -> mediator.loadDalvavel(error = result.error, startTime = startTime)
        }
    }

}
