package dalvavel

import ads.auction.AdNetworkConfig
import app.dalvavel.DalvaVelConfig

/**
 * Post-bid configuration.
 */
internal interface DalvaVelConfigs : AdNetworkConfig {

    /**
     * Gets banner ad post-bid configuration section.
     */
    val dalvaVelBannerConfig: DalvaVelConfig

    /**
     * Gets interstitial ad post-bid configuration section.
     */
    val dalvaVelInterstitialConfig: DalvaVelConfig

    /**
     * Gets rewarded ad post-bid configuration section.
     */
    val dalvaVelRewardedConfig: DalvaVelConfig
}
