/*
 * Builds InMobi price data for one ad type from a price map that each subclass supplies.
 */
package pricing

import ads.config.AdsConfig
import app.ads.manager.AdType
import app.monitor.scaleDown
import bidding.PriceData
import com.lorrafen.ads.AdNetwork
import java.util.NavigableMap
import java.util.TreeMap
import networks.NetworkHelper
import dalvavel.BasePriceProvider

internal abstract class AdPriceProvider(
    private val adType: AdType
) : BasePriceProvider() {

    abstract fun getPriceMap(config: AdsConfig?): NavigableMap<Double, String>?

    fun buildPrices(config: AdsConfig?): PriceData {
        // Non-numeric values are dropped and keys go through scaleDown into a sorted TreeMap, so
        // {1.5 to "123", 2.0 to "x"} keeps only the 1.5 entry. A null config or map gives an empty
        // map.
        val priceMap = getPriceMap(config)?.mapValues {
            it.value.toLongOrNull()
        }?.filterValues { it != null }?.mapKeysTo(TreeMap()) { (price, _) ->
            price.scaleDown()
        } ?: TreeMap()
        // Stays disabled when no valid prices remain, even if InMobi is on for this ad type.
        val enabled = NetworkHelper.isNetworkEnabled(config, adType, AdNetwork.INMOBI)
                && priceMap.isNotEmpty()
        val priceInfo = createPriceInfo(
            config,
            prebidConfig = config?.networks?.inMobiConfig?.dalvaVelConfig,
            adType = adType
        )
        return PriceData(priceInfo, priceMap, enabled)
    }
}
