package app.sync

import consent.SyncRequestDto

interface ReportSink {
    /**
     * Sends one sync request tagged with the instance id, adId and extra id.
     */
    fun send(
        instanceId: String,
        adId: String,
        extra: String,
        request: SyncRequestDto
    ): wq.w_2
}
