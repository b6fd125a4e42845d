/*
 * Applies the interstitial section of the ads config, and the network's own INTERSTITIAL mediator
 * check, to decide eligibility and supply the mediator timeout.
 */
package mediation2

import activity.tracking.IntFlags
import app.ads.AdFormat2
import app.ads.AuctionType
import ads.auction.AdNetworkConfig
import ads.config2.AdsConfigDto
import ads.interstitial.InterstitialAdBase

/**
 * Mediator condition checker for interstitial ads.
 */
internal class InterstitialConditionChecker : InterstitialAdBase() {
    override fun isEligible(config: AdsConfigDto?, network: AdNetworkConfig): Boolean {
        // A null config, a null interstitial section or a null flag reaches IntFlags.toBoolean as
        // null, with true as the second argument.
        val mediatorEnabled = IntFlags.toBoolean(config?.interstitialConfig?.mediatorConfig?.enabled, true)
        return mediatorEnabled && network.isEligible(
            adType = AdFormat2.INTERSTITIAL,
            adProvider = AuctionType.MEDIATOR,
        )
    }

    /**
     * Returns null instead of a fallback when any part of the chain is absent.
     */
    override fun getTimeout(config: AdsConfigDto?) =
        config?.interstitialConfig?.mediatorConfig?.timeout
}
