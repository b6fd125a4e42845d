/*
 * Reports the easy consent controller's state under consent_easy_state. The exhaustive when maps
 * its two states, unknown and accepted, to strings.
 */
package consent.analytics

import analytics.params.AnalyticsParamsProvider
import com.lorrafen.analytics.event.EventParams
import easy.EasyControllerImpl
import easy.EasyState

internal class EasyConsentProperty(
    private val easyState: EasyControllerImpl
) : AnalyticsParamsProvider {

    override fun provideParams(params: EventParams) {
        val state = when (easyState.state) {
            EasyState.Unknown -> "unknown"
            EasyState.Accepted -> "accepted"
        }
        params.putString(state, "consent_easy_state")
    }
}
