/*
 * Extends the network config with one setting per ad format; native banners have their own config
 * type.
 */
package interstitial.config

import ads.auction.AdNetworkConfig
import app.brivitra.DalvaVelBannerNativeConfig
import app.brivitra.DalvaVelConfig

internal interface DalvaVelConfigs : AdNetworkConfig {
    val dalvaVelInterstitialConfig: DalvaVelConfig
    val dalvaVelRewardedConfig: DalvaVelConfig
    val dalvaVelBannerConfig: DalvaVelConfig
    val dalvaVelNativeBannerConfig: DalvaVelBannerNativeConfig
}
