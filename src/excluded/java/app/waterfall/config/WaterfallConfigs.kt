/*
 * Holds one waterfall config each for banner, interstitial and rewarded ads.
 */
package app.waterfall.config

class WaterfallConfigs {


    val banner = BannerWaterfallConfig()

    val interstitial = InterstitialWaterfallConfig()

    val rewarded = RewardedWaterfallConfig()




}
