/*
 * Adds region_detection, a code describing how the consent manager's region was found. A manual
 * source always gives "no_response" whatever the region is. A server source maps the region, for
 * example EU to "eu_server".
 */
package consent.reporting

import app.consent4.ConsentManager
import app.consent4.Region
import app.consent4.RegionSource
import app.event.Event2
import callbacks.ResultListener

internal class RegionAndConsentReporter(
    private val detectionProvider: ConsentManager
) : ResultListener {

    override fun onResult(builder: Event2.EventBuilder) {
        val strCode = when (detectionProvider.regionSource) {
            RegionSource.MANUAL ->
                "no_response"

            RegionSource.SERVER ->
                when (detectionProvider.region) {
                    // An unknown region from the server is reported as an empty string rather than
                    // as a named code.
                    Region.UNKNOWN ->
                        ""

                    Region.EU ->
                        "eu_server"

                    Region.US_CA ->
                        "ca_server"

                    Region.OTHER ->
                        "non_eu_server"
                }
        }

        builder.addValue(
            value = strCode,
            key = "region_detection"
        )
    }
}
