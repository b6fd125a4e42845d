/*
 * Sends a sync request together with the instance, ad and extra ids, returning the response as a
 * Single.
 */
package app.sync

import consent.SyncRequestDto
import consent.SyncResponseDto
import io.reactivex.Single

internal interface ReportSink {
    fun send(
        instanceId: String,
        adId: String,
        extra: String,
        request: SyncRequestDto
    ): Single<SyncResponseDto>
}
