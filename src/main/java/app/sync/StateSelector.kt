/*
 * Maps a Unit trigger to the billing component's current CCPA status.
 */
package app.sync

import app.consent.ccpa.CcpaStatus

internal class StateSelector(
    private val store: AnalyticsReporter,
) : (Unit) -> CcpaStatus {
    override operator fun invoke(it: Unit): CcpaStatus {
        return store.billing.state
    }
}
