/*
 * Maps a Unit trigger to the state of the SDK component's current value.
 */
package app.sync

import app.consent.status.ConsentStatus

internal class SyncStateSelector(
    private val store: AnalyticsReporter,
) : (Unit) -> ConsentStatus {
    override operator fun invoke(it: Unit): ConsentStatus {
        return store.sdk.get().state
    }
}
