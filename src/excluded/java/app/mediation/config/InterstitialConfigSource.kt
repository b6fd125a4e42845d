/*
 * Supplies the interstitial price table to AdConfig. A null config or any missing nested level
 * gives null.
 */
package app.mediation.config

import app.ads.AdFormat2
import app.ads.config3.AdConfig
import ads.config2.AdsConfigDto

class InterstitialConfigSource : AdConfig(AdFormat2.INTERSTITIAL, 2) {
    override fun getInterstitialPrices(config: AdsConfigDto?) =
        config?.networksConfig?.pricing?.priceTable?.interstitial

}
