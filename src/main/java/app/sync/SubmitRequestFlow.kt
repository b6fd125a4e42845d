/*
 * Turns a request into a Completable. It zips campaign state, ad ID and app identity, sends the
 * report, and applies the returned config on success.
 */
package app.sync

import app.request.RequestDto
import app.startup.AppServicesApi
import io.reactivex.Completable
import io.reactivex.Single
import services.DeviceIdentifiers
import util.reactive.Some

internal class SubmitRequestFlow(
    private val store: AnalyticsReporter,
    private val flowFactory: AppServicesApi
) : (RequestDto) -> Completable {
    override operator fun invoke(requestDto: RequestDto): Completable {
        // Runs when invoke is called, not on subscribe; SyncErrorHandler sets the flag back to
        // true if the send fails.
        store.settings.shouldSyncFlow().set(false)
        val zipped = Single.zip(
            flowFactory.observeCampaignState(),
            flowFactory.getAdIdSingle(),
            AdIdentityPair(DeviceIdentifiers { flowFactory.easyAppId })
        )
        val flatMapped = zipped.flatMap(ReportSender(store, Some(requestDto)))
        val observable = flatMapped.toMaybe()
        val withNext = observable.doOnSuccess(ConfigApplier(store))
        val withError = withNext.doOnError(SyncErrorHandler(store))
        // Errors are handled above and then swallowed, so the result never signals an error.
        return withError.ignoreElement().onErrorComplete()
    }
}
