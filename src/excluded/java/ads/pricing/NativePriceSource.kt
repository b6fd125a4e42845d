/*
 * Supplies the native price table and swaps the default network for the native one, which changes
 * what the eligibility check tests.
 */
package ads.pricing

import ads.config2.AdsConfigDto
import app.ads.AdFormat2
import com.lorrafen.ads.AdNetwork
import java.util.SortedMap

class NativePriceSource : PriceSource(AdFormat2.BANNER) {

    override val network = AdNetwork.ADMOB_NATIVE

    override fun getPrices(config: AdsConfigDto?): SortedMap<Double, String>? {
        return config?.networksConfig?.group?.prices?.nativePrices
    }
}
