package ads.control

import app.ads.AuctionType
import ads.mediator.MediatorLoadResult
import ads.mediatorloader.MediatorLoadOnSubscribe
import android.app.Activity
import io.reactivex.Single as t_2

internal class MediatorLoadFunction(private val mediator: InterstitialManager) : (Activity) -> t_2<MediatorLoadResult> {

    override fun invoke(activity: Activity): t_2<MediatorLoadResult> {
        // Paired with finishAttempt for MEDIATOR in loadDalvavel, which runs on both success and
        // error.
        mediator.eventTracker.startAttempt(AuctionType.MEDIATOR)
        val impressionId = mediator.impression.id
        val loader = mediator.mediator.loader
        val startTime = loader.clock.now()
        val mediatorConfig = loader.mediatorConfig
        // Each refusal becomes an Error result, so the chain still moves on to dalvavel.
        return when {
            !loader.isInitialized() ->
                t_2.just<MediatorLoadResult>(MediatorLoadResult.Error("Provider not initialized.", null))
            !mediatorConfig.isEnabled ->
                t_2.just<MediatorLoadResult>(MediatorLoadResult.Error("Provider disabled.", null))
            !loader.canRequest() ->
                t_2.just<MediatorLoadResult>(MediatorLoadResult.Error("Request Rate Limited.", null))
            else ->
                t_2.create<MediatorLoadResult>(MediatorLoadOnSubscribe(mediatorConfig, activity, loader, impressionId, startTime))
        }
    }

}
