package ads.control

import app.ads.AuctionType
import adconfig2.AdLoadResult
import ads.mediatorloader.MediatorLoadOnSubscribe
import android.app.Activity
import io.reactivex.Single

internal class MediatorLoadFunction(private val mediator: InterstitialManager) : (Activity) -> Single<AdLoadResult> {

    override fun invoke(activity: Activity): Single<AdLoadResult> {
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
                Single.just<AdLoadResult>(AdLoadResult.Failure("Provider not initialized.", null))
            !mediatorConfig.isEnabled ->
                Single.just<AdLoadResult>(AdLoadResult.Failure("Provider disabled.", null))
            !loader.canRequest() ->
                Single.just<AdLoadResult>(AdLoadResult.Failure("Request Rate Limited.", null))
            else ->
                Single.create<AdLoadResult>(MediatorLoadOnSubscribe(mediatorConfig, activity, loader, impressionId, startTime))
        }
    }

}
