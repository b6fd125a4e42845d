/*
 * Supplies the banner price map from the InMobi config, or null when any link in that config chain
 * is missing.
 */
package pricing

import ads.config.AdsConfig
import app.ads.manager.AdType
import java.util.NavigableMap

internal class BannerPriceProvider : AdPriceProvider(AdType.BANNER) {
    override fun getPriceMap(config: AdsConfig?): NavigableMap<Double, String>? {
        return config?.networks?.inMobiConfig?.dalvaVelConfig?.bannerPlacements
    }
}
