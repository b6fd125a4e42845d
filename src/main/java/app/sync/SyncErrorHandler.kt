package app.sync

import consent5.ConsentModule

/**
 * Logs the failure, then marks a sync as still pending so it is retried.
 */
internal class SyncErrorHandler(
    private val store: AnalyticsReporter
) : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        ConsentModule.debug("Error ${error.message}")
        // If an error occurred, set shouldSync to true.
        store.settings.shouldSyncFlow().set(true)
    }
}
