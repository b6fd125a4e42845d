package app.sync

import app.startup.AppServices
import consent.SyncRequestDto
import io.reactivex.Completable
import util.reactive.Option
import util.reactive.Some

/** Sends each sync request that the snapshot gave (none while the consent isn't complete enough). */
internal class SyncRequestSender(
    private val reporter: AnalyticsReporter,
    private val appServices: AppServices
) : (Option<SyncRequestDto>) -> Completable {
    override fun invoke(request: Option<SyncRequestDto>): Completable =
        if (request is Some) SubmitRequestFlow(reporter, appServices)(request.value) else Completable.complete()
}

/** The consent server that the sync requests go to. */
internal typealias DefaultReportSink = RemoteDataSource
