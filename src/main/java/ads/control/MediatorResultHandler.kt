package ads.control

import adconfig2.AdLoadResult

internal class MediatorResultHandler(private val mediator: InterstitialManager, private val startTime: Long) : (AdLoadResult) -> Unit {

    override fun invoke(result: AdLoadResult) {
        result.source?.let { mediator.analytics.logProviderAttempt(it) }

        when (result) {
            is AdLoadResult.Success -> {
                // Stored before dalvavel so show() can use the mediator ad while dalvavel loads;
                // dalvavel still runs with its revenue.
                mediator.currentAd = result.value
                mediator.loadDalvavel(mediator.currentAd, startTime = startTime)
            }
            is AdLoadResult.Failure -> mediator.loadDalvavel(error = result.error, startTime = startTime)
        }
    }

}
