package ads.control

import app.ads.AuctionType
import ads.dalvavel.AdResult
import android.app.Activity
import io.reactivex.Single

internal class DalvavelLoadFunction(
    private val mediator: InterstitialManager,
    private val revenue: Double?,
) : (Activity) -> Single<AdResult<AdUnit>> {

    override fun invoke(activity: Activity): Single<AdResult<AdUnit>> {
        mediator.eventTracker.startAttempt(AuctionType.DALVAVEL)
        return mediator.dalvavelProvider.createLoader(activity, mediator.impression.id, revenue).also {
            // Kept so show() can take a loaded dalvavel ad before this result arrives.
            mediator.adLoader = it
        }.load()
    }

}
