/*
 * Reports the AGAP controller's consent state as an analytics string under consent_agap_state. The
 * exhaustive when maps each of the four states to its lowercase name.
 */
package consent.analytics

import agap.AgapControllerImpl
import agap.AgapState
import analytics.params.AnalyticsParamsProvider
import com.lorrafen.analytics.event.EventParams

internal class AgapConsentProperty(
    private val agapState: AgapControllerImpl
) : AnalyticsParamsProvider {

    override fun provideParams(params: EventParams) {
        val state = when (agapState.state) {
            AgapState.Unknown -> "unknown"
            AgapState.Accepted -> "accepted"
            AgapState.Rejected -> "rejected"
            AgapState.Partial -> "partial"
        }
        params.putString(state, "consent_agap_state")
    }
}
