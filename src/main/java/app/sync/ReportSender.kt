/*
 * Turns an id triple into a call to the reporter's sink, sending the request held in the captured
 * Some; the response arrives as a Single.
 */
package app.sync

import consent.SyncRequestDto
import consent.SyncResponseDto
import io.reactivex.Single
import util.reactive.Some

internal class ReportSender(
    val analytics: AnalyticsReporter,
    val result: Some<SyncRequestDto>
) : (Triple<String, String, String>) -> Single<SyncResponseDto> {
    override fun invoke(ids: Triple<String, String, String>): Single<SyncResponseDto> {
        // The order matches AdIdentityPair: instance id, ad id, extra id.
        val (instanceId, adid, extra) = ids
        return analytics.sender.send(
            instanceId,
            adid,
            extra,
            result.value
        )
    }
}
