package ads.control

import ads.dalvavel.AdResult
import adconfig2.AdLoadResult
import io.reactivex.functions.Function

/** A mediator load that failed (its timeout included) ends as an error result, so the post-bid auction still runs. */
internal object MediatorErrorResult : Function<Throwable, AdLoadResult> {
    override fun apply(error: Throwable): AdLoadResult = AdLoadResult.Failure(error.toString(), null)
}

/** A post-bid auction that failed ends as a failure result, so the load ends. */
internal object DalvavelErrorResult : Function<Throwable, AdResult<AdUnit>> {
    override fun apply(error: Throwable): AdResult<AdUnit> = AdResult.Failure(error.toString())
}
