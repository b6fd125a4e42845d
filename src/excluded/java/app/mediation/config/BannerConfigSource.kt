/*
 * Supplies the banner price table to AdConfig, or null when the config or any nested level is
 * absent.
 */
package app.mediation.config

import app.ads.AdFormat2
import app.ads.config3.AdConfig
import ads.config2.AdsConfigDto

class BannerConfigSource(

) : AdConfig(AdFormat2.BANNER, 2)  {
    override fun getInterstitialPrices(config: AdsConfigDto?) = config?.networksConfig?.pricing?.priceTable?.banner
}
