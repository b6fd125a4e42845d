package app.sync

import consent.SyncRequestDto

class ReportSender(
    val analytics: AnalyticsReporter,
    val result: pg.k_2<SyncRequestDto>
) : (Triple<String, String, String>) -> wq.w_2 {
    /**
     * Sends the captured request with the three ids in tuple order.
     */
    override fun invoke(ids: Triple<String, String, String>): wq.w_2 {
        val (instanceId, adid, extra) = ids
        return analytics.sender.send(
            instanceId,
            adid,
            extra,
            result.a
        )
    }
}
