/*
 * Binds the banner format to AdConfig and reads its price map from g() of the nested networks
 * config, or null when any link is null.
 */
package app.waterfall.config

import ads.config2.AdsConfigDto
import app.ads.AdFormat2
import app.ads.config3.AdConfig
import java.util.SortedMap

class BannerWaterfallConfig : AdConfig(AdFormat2.BANNER, 1) {


    override fun getBannerPrices(config: AdsConfigDto?): SortedMap<Double, String>? {
        return config?.networksConfig?.d()?.a()?.g()
    }


}
