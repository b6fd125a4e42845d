package app.sync

import app.request.RequestDto
import app.startup.AppServicesApi

internal class SubmitRequestFlow(
    private val store: AnalyticsReporter,
    private val flowFactory: AppServicesApi
) : (RequestDto) -> tq.k_2<*> {
    override operator fun invoke(requestDto: RequestDto): tq.k_2<*> {
        // Cleared before the chain is built; SyncErrorHandler sets it back to true if this submit
        // fails.
        store.settings.shouldSyncFlow().set(false)
        val zipped = hq.t_2.r(
            flowFactory.observeCampaignState(),
            flowFactory.observeNortaBex(),
            CampaignMatchTask(flowFactory)
        )
        val flatMapped: hq.t_2<*> = wq.l_2(zipped, CampaignDistanceTask(store, requestDto))
        // Use the fused observable when the source provides one.
        val observable = if (flatMapped is pq.c_2<*>) flatMapped.a() else tq.i_2(flatMapped)
        val withNext = tq.l_2(observable, ConfigApplier(store), oq.a_2.d)
        val withError = tq.l_2(withNext, oq.a_2.d, SyncErrorHandler(store))
        return tq.k_2(withError)
    }
}
