/*
 * Adds shared params to an analytics event: the connection type, then whatever the ParamProvider
 * writes, then impression data when an impression is given.
 */
package app.analytics2

import app.ads.impression.AdImpression
import app.event.Event2.EventBuilder
import connection.ConnectionInfo

class ConsentEventLogger(
    private val connection: ConnectionInfo,
    private val environment: ParamProvider,
    private val consent: ConsentAdsStore
) {

    fun logEvent(event: EventBuilder, impression: AdImpression?) {
        event.addValue(connection.type, "connection")
        environment.onResult(event)

        // With a null impression, personalized_ads is left out entirely rather than written as 0.
        impression?.let { imp ->
            imp.onResult(event)
            event.addInt(
                if (consent.isAdNetworkConsented(imp.network)) 1 else 0,
                "personalized_ads"
            )
        }
    }

}
