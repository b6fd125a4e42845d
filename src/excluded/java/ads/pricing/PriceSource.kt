/*
 * Base for per-format price sources. Each subclass picks its own price table, and createResult
 * turns that table into a config holding a floor price, the converted prices and an eligibility
 * flag.
 */
package ads.pricing

import ads.config2.AdsConfigDto
import ads.mapping.ConfigMapper
import activity.tracking.Eligibility
import app.ads.AdFormat2
import app.core2.MicrosConverter
import app.brivitra.DalvaVelConfigImpl
import com.lorrafen.ads.AdNetwork
import java.util.SortedMap
import java.util.TreeMap

abstract class PriceSource(val placement: AdFormat2) : ConfigMapper() {

    /**
     * Subclasses override this to change which network Eligibility.check tests.
     */
    open val network = AdNetwork.ADMOB

    abstract fun getPrices(config: AdsConfigDto?): SortedMap<Double, String>?

    fun isEligible(config: AdsConfigDto?, prices: TreeMap<Double, String>): Boolean =
        Eligibility.check(config, placement, network) && prices.isNotEmpty()

    /**
     * Prices are normalized before the eligibility check, so a missing table becomes an empty map
     * and eligibility comes out false.
     */
    fun createResult(config: AdsConfigDto?): DalvaVelConfigImpl {
        val prices = normalizePrices(getPrices(config))
        val isEligible = isEligible(config, prices)
        val priceMin = config?.networksConfig?.group?.prices
        val floorPrice = calculatePrice(config, priceMin, placement)
        return DalvaVelConfigImpl(floorPrice, prices, isEligible)
    }

    /**
     * Each key is rekeyed with microsToUnits. If two keys convert to the same value, the entry
     * iterated later overwrites the earlier one.
     */
    fun normalizePrices(prices: SortedMap<Double, String>?): TreeMap<Double, String> {
        return if (prices != null) {
            val result = TreeMap<Double, String>()
            prices.entries.forEach { entry ->
                val key = MicrosConverter.microsToUnits(entry.key)
                result[key] = entry.value
            }
            result
        } else {
            TreeMap()
        }
    }
}
