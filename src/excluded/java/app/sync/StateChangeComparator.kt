package app.sync

import consent.SyncRequestDto

/**
 * shouldSync is read on every comparison, not captured once.
 */
class StateChangeComparator(val analytics: AnalyticsReporter) :
    (pg.b_2<SyncRequestDto>, pg.b_2<SyncRequestDto>) -> Boolean {
    // Equal snapshots count as unchanged unless a sync is requested
    override fun invoke(old: pg.b_2<SyncRequestDto>, new: pg.b_2<SyncRequestDto>): Boolean =
        old == new && !analytics.settings.shouldSync.get()
}
