/*
 * Supplies the rewarded price table from the config's group prices; any null link along the way
 * yields null.
 */
package ads.pricing

import ads.config2.AdsConfigDto
import app.ads.AdFormat2
import java.util.SortedMap

class RewardedPriceSource : PriceSource(AdFormat2.REWARDED) {
    override fun getPrices(config: AdsConfigDto?): SortedMap<Double, String>? {
        return config?.networksConfig?.group?.prices?.rewardedPrices
    }
}
