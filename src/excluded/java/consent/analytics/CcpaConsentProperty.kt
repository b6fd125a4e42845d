/*
 * Reports the CCPA controller's consent state under consent_ccpa_state. The exhaustive when maps
 * its three states, unknown, accepted and rejected, to lowercase strings.
 */
package consent.analytics

import analytics.params.AnalyticsParamsProvider
import ccpa.CcpaControllerImpl
import ccpa.CcpaState
import com.lorrafen.analytics.event.EventParams

internal class CcpaConsentProperty(
    private val ccpaState: CcpaControllerImpl
) : AnalyticsParamsProvider {

    override fun provideParams(params: EventParams) {
        val state = when (ccpaState.state) {
            CcpaState.Unknown -> "unknown"
            CcpaState.Accepted -> "accepted"
            CcpaState.Rejected -> "rejected"
        }
        params.putString(state, "consent_ccpa_state")
    }
}
