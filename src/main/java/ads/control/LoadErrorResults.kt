package ads.control

import ads.dalvavel.AdResult
import ads.mediator.MediatorLoadResult
import io.reactivex.functions.Function

/** A mediator load that failed (its timeout included) ends as an error result, so the post-bid auction still runs. */
internal object MediatorErrorResult : Function<Throwable, MediatorLoadResult> {
    override fun apply(error: Throwable): MediatorLoadResult = MediatorLoadResult.Error(error.toString(), null)
}

/** A post-bid auction that failed ends as a failure result, so the load ends. */
internal object DalvavelErrorResult : Function<Throwable, AdResult<AdUnit>> {
    override fun apply(error: Throwable): AdResult<AdUnit> = AdResult.Failure(error.toString())
}
