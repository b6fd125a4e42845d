/*
 * Supplies the rewarded price table to AdConfig, or null when any level along the path is missing.
 */
package app.mediation.config

import app.ads.AdFormat2
import app.ads.config3.AdConfig
import ads.config2.AdsConfigDto

class RewardedConfigSource : AdConfig(AdFormat2.REWARDED, 2) {
    override fun getInterstitialPrices(config: AdsConfigDto?) = config?.networksConfig?.pricing?.priceTable?.rewarded

}
