/*
 * Extends the ad network config with an app token and the server configs for interstitial and
 * banner ads.
 */
package app.ads2

import ads.auction.AdNetworkConfig
import dalvavel.ServerConfig

internal interface AdConfig : AdNetworkConfig {
    val appToken: String
    val dalvaVelInterstitial: ServerConfig
    val dalvaVelBanner: ServerConfig
}
