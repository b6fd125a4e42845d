/*
 * Captures one MAX-mediated ad impression for analytics. Factory turns a MaxAd and its surrounding
 * context into an impression, resolving the network, size, DSP name and adapter type from values
 * the ad reports. The base impression receives price, size and creative id, and fillEventParams
 * adds the MAX-specific fields on top of the base parameters. Amazon ads get special handling:
 * their price point and hashed bidder id are preferred whenever present.
 */
package app.ads.max

import adaptername.AdapterNames
import adaptertype.AdapterTypes
import app.ads.manager.AdType
import app.impression.ImpressionId
import app.impression.ImpressionInfo
import com.applovin.mediation.MaxAd
import com.lorrafen.ads.AdNetwork
import com.lorrafen.analytics.event.Event
import textutil.StringChecks

/**
 * A missing price reaches the base class as 0.0.
 */
internal class MaxImpression(
    val adType: AdType,
    impressionId: ImpressionId,
    loadTimeMillis: Long,
    timeoutMillis: Long,
    val adUnitId: String,
    creativeId: String,
    price: Double?,
    size: String,
    val placement: String,
    network: AdNetwork,
    val networkName: String,
    val countryCode: String,
    override val dspName: String,
    private val adapterType: Int
) : ImpressionInfo(
    adType,
    impressionId,
    price ?: 0.0,
    loadTimeMillis,
    timeoutMillis,
    network,
    size,
    creativeId
), ImpressionSource {

    override fun fillEventParams(params: Event.EventParams) {
        super.fillEventParams(params)
        params.putString(countryCode, "countryCodemax")
        params.putString(dspName, "ad_source")
        // The stored adapter type number is turned into its name through AdapterTypes.
        params.put(AdapterTypes.nameOf(adapterType), "adapter_type")
        // The raw network name is added only for impressions whose network is UNKNOWN, so such
        // impressions still carry the reported label.
        if (network == AdNetwork.UNKNOWN) {
            params.putString(networkName, "networkName")
        }
    }

    internal object Factory {
        fun create(
            ad: MaxAd,
            adType: AdType,
            impressionId: ImpressionId,
            loadTimeMillis: Long,
            timeoutMillis: Long,
            countryCode: String,
        ): MaxImpression {
            val name = ad.networkName
            // The Amazon checks below map the same name again and get the same network.
            val network = MaxNetworkMapper.toAdNetworkOrDefault(name)
            val adUnitId = ad.adUnitId
            val creativeId = ad.creativeId
            val price = ad.revenue

            val placement = ad.placement
            // Prefer Amazon's price point, otherwise use the network placement
            val amazonPricePoint = ad.getAdValue("amazon_price_point")
            // Example: an Amazon ad with an amazon_price_point value uses that value as size. A
            // non-Amazon ad, or an Amazon ad without that value, uses networkPlacement.
            val networkPlacement: String =
                if (StringChecks.isPresent(amazonPricePoint) &&
                    MaxNetworkMapper.toAdNetworkOrDefault(ad.networkName) == AdNetwork.AMAZON
                ) {
                    amazonPricePoint
                } else {
                    ad.networkPlacement
                }

            // Prefer Amazon's hashed bidder id, otherwise use the DSP name
            val hashedBidderId = ad.getAdValue("amazon_hashed_bidder_id")
            // The same rule applies here. An Amazon ad with a hashed bidder id uses that id; any
            // other ad uses its dsp_name value.
            val dspName =
                if (StringChecks.isPresent(hashedBidderId) &&
                    MaxNetworkMapper.toAdNetworkOrDefault(ad.networkName) == AdNetwork.AMAZON
                ) {
                    hashedBidderId
                } else {
                    ad.getAdValue("dsp_name")
                }

            val adapterTypeName = ad.getAdValue("ad_adapter_type")
            // Searches AdapterTypes.values(3) for the entry whose ad value name equals the
            // reported ad_adapter_type, and yields 0 when none matches.
            var adapterType = AdapterTypes.values(3).firstOrNull {
                AdapterNames.adValueOf(it) == adapterTypeName
            } ?: 0
            // A 0 falls back to a per-network value. Example: MOBILEFUSE or AMAZON gives 3,
            // SMAATO_CUSTOM gives 2, and any network not listed gives 1.
            if (adapterType == 0) {
                // No known adapter type reported, derive it from the network
                adapterType = when (network) {
                    AdNetwork.PUBNATIVE_CUSTOM, AdNetwork.MOBILEFUSE -> 3
                    AdNetwork.TIKTOK_CUSTOM,
                    AdNetwork.OGURY_CUSTOM,
                    AdNetwork.INMOBI_CUSTOM,
                    AdNetwork.VUNGLE_CUSTOM,
                    AdNetwork.SMAATO_CUSTOM -> 2
                    AdNetwork.AMAZON -> 3
                    else -> 1
                }
            }

            // networkPlacement is passed as size, while the MaxAd placement is kept separately as
            // placement.
            return MaxImpression(
                adType = adType,
                impressionId = impressionId,
                loadTimeMillis = loadTimeMillis,
                timeoutMillis = timeoutMillis,
                adUnitId = adUnitId,
                creativeId = creativeId,
                price = price,
                size = networkPlacement,
                placement = placement,
                network = network,
                networkName = name,
                countryCode = countryCode,
                dspName = dspName,
                adapterType = adapterType,
            )
        }
    }
}
