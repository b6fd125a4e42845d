package app.sync

import consent.SyncRequestDto
import util.reactive.Option

/**
 * shouldSync is read on every comparison, not captured once.
 */
internal class StateChangeComparator(val analytics: AnalyticsReporter) :
    (Option<SyncRequestDto>, Option<SyncRequestDto>) -> Boolean {
    // Equal snapshots count as unchanged unless a sync is requested
    override fun invoke(old: Option<SyncRequestDto>, new: Option<SyncRequestDto>): Boolean =
        old == new && !analytics.settings.shouldSync.get()
}
