/*
 * Binds the interstitial format to AdConfig and reads its price map from h() of the nested
 * networks config, or null when any link is null.
 */
package app.waterfall.config

import ads.config2.AdsConfigDto
import app.ads.AdFormat2
import app.ads.config3.AdConfig
import java.util.SortedMap

class InterstitialWaterfallConfig : AdConfig(AdFormat2.INTERSTITIAL, 1) {


    override fun getBannerPrices(config: AdsConfigDto?): SortedMap<Double, String>? {
        return config?.networksConfig?.d()?.a()?.h()
    }


}
