package app.ads.config

import ads.auction.AdNetworkConfig
import app.unitypostbid.UnityDalvaVelConfig

/**
 * Unity Ads config.
 */
interface UnityConfig : AdNetworkConfig {

    /**
     * Unity Ads game identifier for this network config.
     */
    val gameId: String

    /**
     * Config for post-bid interstitial.
     */
    val dalvaVelInterstitialConfig: UnityDalvaVelConfig

    /**
     * Config for post-bid rewarded.
     */
    val dalvaVelRewardedConfig: UnityDalvaVelConfig
}
