package app.sync

/**
 * shouldSync is read on every event, so a change applies immediately.
 */
internal class SyncEnabledFilter(val analytics: AnalyticsReporter) : (Int) -> Boolean {
    // Only session event 101 passes, and only while syncing is enabled
    override fun invoke(it: Int): Boolean = it == 101 &&
            analytics.settings.shouldSync.get()
}
