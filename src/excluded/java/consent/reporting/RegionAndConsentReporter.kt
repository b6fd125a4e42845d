package consent.reporting

import app.consent4.ConsentManager
import app.consent4.ConsentRegion
import app.consent4.ConsentSource
import app.event.Event2
import callbacks.ResultListener

internal class RegionAndConsentReporter(
    private val detectionProvider: ConsentManager
) : ResultListener {

    override fun onResult(builder: Event2.EventBuilder) {
        // Region is read only for user-sourced consent; a missing response reports no_response
        // whatever the region.
        val strCode = when (detectionProvider.consentSource) {
            ConsentSource.NoResponse ->
                "no_response"

            ConsentSource.User ->
                when (detectionProvider.region) {
                    // An unknown region reports an empty string instead of a named code.
                    ConsentRegion.Unknown ->
                        ""

                    ConsentRegion.Eea ->
                        "eu_server"

                    ConsentRegion.California ->
                        "ca_server"

                    ConsentRegion.Other ->
                        "non_eu_server"
                }
        }

        builder.addValue(
            value = strCode,
            key = "region_detection"
        )
    }
}
