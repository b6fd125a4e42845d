package ads.control

import app.ads.AuctionType
import adconfig2.AdLoadResult
import ads.mediatorloader.MediatorLoadOnSubscribe
import android.app.Activity
import io.reactivex.Single as t_2

internal class MediatorLoadFunction(private val mediator: InterstitialManager) : (Activity) -> t_2<AdLoadResult> {

    override fun invoke(activity: Activity): t_2<AdLoadResult> {
        // Paired with finishAttempt for MEDIATOR in loadDalvavel, which runs on both success and
        // error.
        mediator.eventTracker.startAttempt(AuctionType.MEDIATOR)
        val impressionId = mediator.impression.id
        val loader = mediator.mediator.loader
        val startTime = loader.clock.now()
        val mediatorConfig = loader.mediatorConfig
        // Each refusal becomes a Failure result, so the chain still moves on to dalvavel.
        return when {
            !loader.isInitialized() ->
                t_2.just<AdLoadResult>(AdLoadResult.Failure("Provider not initialized.", null))
            !mediatorConfig.isEnabled ->
                t_2.just<AdLoadResult>(AdLoadResult.Failure("Provider disabled.", null))
            !loader.canRequest() ->
                t_2.just<AdLoadResult>(AdLoadResult.Failure("Request Rate Limited.", null))
            else ->
                t_2.create<AdLoadResult>(MediatorLoadOnSubscribe(mediatorConfig, activity, loader, impressionId, startTime))
        }
    }

}
