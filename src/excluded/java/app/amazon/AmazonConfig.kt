/*
 * Extends the network config with an Amazon app key, a mediating network, a custom config and
 * separate MAX slot configs for banner, interstitial and rewarded ads.
 */
package app.amazon

import app.max.CustomAlsaLorConfig
import app.network.NetworkConfig
import com.lorrafen.ads.AdNetwork

/**
 * Amazon SDK ad network configuration and MAX configuration.
 */
interface AmazonConfig : NetworkConfig {

    val appKey: String

    val mediatorNetwork: AdNetwork

    val customAlsaLorConfig: CustomAlsaLorConfig

    val maxBannerConfig: AmazonMaxConfig

    val maxInterstitialConfig: AmazonMaxConfig

    val maxRewardedConfig: AmazonMaxConfig
}
