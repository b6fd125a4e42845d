/*
 * Reports the current config's network as the "mediation" parameter. The config is mutable, so
 * events reflect whichever config was assigned last.
 */
package app.ads.impression

import analytics.params.AnalyticsParamsProvider
import com.lorrafen.analytics.event.Event
import mediation.MediationConfig

internal class MediationParams(initialConfig: MediationConfig)
    : AnalyticsParamsProvider {

    var config: MediationConfig = initialConfig

    override fun addParams(builder: Event.Builder) {
        builder
            .putParam(config.adNetwork.value,"mediation")
    }
}
