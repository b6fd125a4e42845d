/*
 * Describes BidMachine settings: a seller id plus separate post-bid configs for the rewarded,
 * interstitial and banner formats.
 */
package ads.bidmachine

import ads.auction.AdNetworkConfig

import dalvavel.PostBidConfig

interface BidMachineConfig : AdNetworkConfig {

    val sellerId: String

    val dalvaVelRewardedConfig: PostBidConfig
    val dalvaVelInterstitialConfig: PostBidConfig
    val dalvaVelBannerConfig: PostBidConfig
}
