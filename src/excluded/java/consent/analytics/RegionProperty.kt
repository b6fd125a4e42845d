/*
 * Encodes the detected region as an integer under applies. For example, Unrecognized gives -1,
 * NonEU 0, EU 1 and CA 2.
 */
package consent.analytics

import analytics.params.AnalyticsParamsProvider
import com.lorrafen.analytics.event.EventParams
import consent.Region
import consent.RegionControllerImpl

internal class RegionProperty(
    private val region: RegionControllerImpl
) : AnalyticsParamsProvider {

    override fun provideParams(params: EventParams) {
        val applies = when (region.region) {
            Region.Unrecognized -> -1
            Region.EU -> 1
            Region.CA -> 2
            Region.NonEU -> 0
        }
        params.putInt(applies, "applies")
    }
}
