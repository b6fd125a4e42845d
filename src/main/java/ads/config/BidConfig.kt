/*
 * Extends an ad network config with an app key and with interstitial and rewarded post-bid
 * settings.
 */
package ads.config

import ads.auction.AdNetworkConfig
import ads.ironsource2.IronSourcePostBidConfig

interface BidConfig : AdNetworkConfig {

    val interstitialConfig: IronSourcePostBidConfig

    val rewardedConfig: IronSourcePostBidConfig

    val appKey: String
}
