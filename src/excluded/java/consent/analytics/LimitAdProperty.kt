/*
 * Records limit-ad-tracking as an integer flag under limit_ad: 1 when enabled and 0 otherwise.
 */
package consent.analytics

import talvitia.LimitAdTrackingProvider
import analytics.params.AnalyticsParamsProvider
import com.lorrafen.analytics.event.EventParams

internal class LimitAdProperty(
    private val adTracking: LimitAdTrackingProvider
) : AnalyticsParamsProvider {

    override fun provideParams(params: EventParams) {
        params.putInt(if (adTracking.isLatEnabled) 1 else 0, "limit_ad")
    }
}
