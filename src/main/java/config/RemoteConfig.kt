package config

import ads.banner.config.BannerConfig
import app.adsconfig.AdsConfig
import app.ads.config2.MaxConfig
import app.testing2.TestingConfig

/**
 * The ad config ("ads" in the config answer) as the ads module reads it: whether ads are on, the testing and
 * analytics settings, the mediator's (AppLovin MAX) and each post-bid network's settings (alpha AdMob, beta Unity
 * Ads, gamma BidMachine, delta IronSource, epsilon InMobi, zeta Pubnative, eta Google Ad Manager), and each format's.
 */
class RemoteConfig internal constructor(
    val isEnabled: Boolean,
    val testingConfig: TestingConfig,
    val analyticsConfig: AdsConfig,
    val mediatorConfig: MaxConfig,
    internal val networks: NetworkConfigs,
    val bannerConfig: BannerConfig,
    val interstitialConfig: FormatConfig,
    val rewardedConfig: FormatConfig,
) {
    internal val alphaConfig get() = networks.adMob
    internal val betaConfig get() = networks.unity
    internal val gammaConfig get() = networks.bidMachine
    internal val deltaConfig get() = networks.ironSource
    internal val epsilonConfig get() = networks.inMobi
    internal val zetaConfig get() = networks.pubnative
    internal val etaConfig get() = networks.adManager
}
