/*
 * Builds a Single that first tries to fetch the region, then yields what ConsentResultSource
 * returns; the Int argument is ignored.
 */
package app.consent2

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class CreateConsentStateFlow(private val owner: ConsentController) : (Int) -> Any {
    override fun invoke(value: Int): Any {
        val regionRequest = owner.regionSource.fetchRegion().timeout(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
        val regionHandled = regionRequest.doOnSuccess(LogUnknownRegionHandler(owner))
        // A region fetch that fails or takes longer than 1000 ms is swallowed, so the consent
        // result is still produced; the fetched region itself is dropped.
        val regionCompletion = regionHandled.ignoreElement().onErrorComplete()
        return regionCompletion.andThen(Single.fromCallable(ConsentResultSource(owner)))
    }
}
