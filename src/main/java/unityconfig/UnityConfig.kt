package unityconfig

import ads.auction.AdNetworkConfig

/** Unity Ads' settings: the game id that its SDK starts with. */
interface UnityConfig : AdNetworkConfig {
    val gameId: String
}
