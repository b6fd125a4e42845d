/*
 * Builds one MAX ad impression event on top of NetworkImpression: the constructor resolves the raw
 * network name to an AdNetwork through NetworkNameResolver and turns a missing revenue into 0.0.
 * onResult then appends the country code, the ad source and, for unresolved networks, the raw name
 * to the builder.
 */
package ads.applovin

import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.ads.impression.NetworkImpression
import app.event.Event2.EventBuilder
import com.lorrafen.ads.AdNetwork

class AdImpressionEvent(
    adType: AdFormat2,
    id: ImpressionId,
    loadTime: Long,
    duration: Long,
    adUnitId: String?,
    revenue: Double?,
    networkPlacement: String?,
    private val networkName: String,
    private val countryCode: String,
    override val adSource: String?
) : NetworkImpression(
    adType = adType,
    id = id,
    revenue = revenue ?: 0.0,
    loadTime = loadTime,
    duration = duration,
    network = NetworkNameResolver.fromName(networkName),
    networkPlacement = networkPlacement,
    creativeId = adUnitId
), AdSourceEvent {

    override fun onResult(builder: EventBuilder) {
        // Parent values are written first, and the three keys below follow them.
        super.onResult(builder)
        builder.addValue(countryCode, "countryCodemax")
        builder.addValue(adSource, "ad_source")
        if (network == AdNetwork.UNKNOWN) { // Adding extra field for unknown network name
            builder.addValue(networkName, "networkName")
        }
    }

}
