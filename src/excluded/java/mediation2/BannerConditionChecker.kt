/*
 * Decides whether a network may serve mediator banner ads, and reads the banner mediator timeout,
 * both from the banner section of the ads config.
 */
package mediation2

import activity.tracking.IntFlags
import app.ads.AdFormat2
import app.ads.AuctionType
import ads.auction.AdNetworkConfig
import ads.config2.AdsConfigDto
import ads.interstitial.InterstitialAdBase

/**
 * Mediator condition checker for banner ads.
 */
internal class BannerConditionChecker : InterstitialAdBase() {
    override fun isEligible(config: AdsConfigDto?, network: AdNetworkConfig): Boolean {
        // Any null link in the chain passes null to IntFlags.toBoolean along with true. The
        // network must also pass its own BANNER check.
        val mediatorEnabled = IntFlags.toBoolean(config?.bannerConfig?.mediatorConfig?.enabled, true)
        return mediatorEnabled && network.isEligible(
            adType = AdFormat2.BANNER,
            adProvider = AuctionType.MEDIATOR,
        )
    }

    /**
     * Null when any link is missing; no default timeout is applied here.
     */
    override fun getTimeout(config: AdsConfigDto?) = config?.bannerConfig?.mediatorConfig?.timeout
}
