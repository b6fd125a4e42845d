/*
 * Adds one "type" parameter holding the AdTypeNames name for a mutable integer type, which
 * defaults to 1.
 */
package app.ads.impression

import adtype.AdTypeNames
import analytics.params.AnalyticsParamsProvider
import com.lorrafen.analytics.event.Event

internal class AdTypeParams : AnalyticsParamsProvider {
    var type: Int = 1

    override fun addParams(builder: Event.Builder) {
        builder.putParam(AdTypeNames.nameOf(type), "type")
    }
}
