/*
 * Holds one eagerly built config per format: banner, interstitial and rewarded.
 */
package app.ads.config3

internal class AdConfigs {

    val banner = BannerConfig()
    val interstitial = InterstitialConfig()
    val rewarded = RewardedConfig()
}
