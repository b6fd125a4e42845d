/*
 * Reports the GDPR controller's consent state under consent_gdpr_state. The exhaustive when maps
 * all four states, unknown, accepted, rejected and partial, to lowercase strings.
 */
package consent.analytics

import analytics.params.AnalyticsParamsProvider
import com.lorrafen.analytics.event.EventParams
import consent4.ConsentControllerImpl
import consent4.GdprState

internal class GdprConsentProperty(
    private val gdprState: ConsentControllerImpl
) : AnalyticsParamsProvider {

    override fun provideParams(params: EventParams) {
        val state = when (gdprState.state) {
            GdprState.Unknown -> "unknown"
            GdprState.Accepted -> "accepted"
            GdprState.Rejected -> "rejected"
            GdprState.Partial -> "partial"
        }
        params.putString(state, "consent_gdpr_state")
    }
}
