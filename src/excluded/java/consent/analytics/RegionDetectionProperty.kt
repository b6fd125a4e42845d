/*
 * Reports how the region was detected under region_detection. Without a response the value is
 * no_response. With a response it names the server region, for example EU gives eu_server, and an
 * unrecognized region yields an empty string.
 */
package consent.analytics

import analytics.params.AnalyticsParamsProvider
import com.lorrafen.analytics.event.EventParams
import consent.Region
import consent.RegionControllerImpl
import consent.RegionDetectionState

internal class RegionDetectionProperty(
    private val region: RegionControllerImpl
) : AnalyticsParamsProvider {

    override fun provideParams(params: EventParams) {
        val regionDetectionValue = when (region.detectionState) {
            RegionDetectionState.NoResponse -> "no_response"
            RegionDetectionState.Response -> when (region.region) {
                Region.Unrecognized -> ""
                Region.EU -> "eu_server"
                Region.CA -> "ca_server"
                Region.NonEU -> "non_eu_server"
            }
        }
        params.putString(regionDetectionValue, "region_detection")
    }
}
