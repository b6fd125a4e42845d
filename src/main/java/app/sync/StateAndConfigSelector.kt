/*
 * Ignores its Unit trigger and pairs the tracker's current GDPR state with its info, the shape
 * HasStateAndConfigFilter accepts.
 */
package app.sync

import app.consent.gdpr.GdprConsentState
import consent3.GdprConsentStateInfo

internal class StateAndConfigSelector(
    private val store: AnalyticsReporter,
) : (Unit) -> Pair<GdprConsentState, GdprConsentStateInfo> {
    override operator fun invoke(it: Unit): Pair<GdprConsentState, GdprConsentStateInfo> {
        return Pair(store.tracker.state, store.tracker.get())
    }
}
