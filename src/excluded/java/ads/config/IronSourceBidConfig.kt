/*
 * Holds IronSource settings for public bidding: an app key, an overall enabled flag, and separate
 * post-bid configs for interstitial and rewarded ads, all exposed through the BidConfig contract.
 * Eligibility is decided per ad provider and ad type, and banners are never eligible.
 */
package ads.config

import ads.ironsource2.IronSourcePostBidConfig
import ads.ironsource2.IronSourcePostBidConfigImpl
import app.ads.AdProvider
import app.ads.AdType
import com.lorrafen.ads.AdNetwork

internal data class IronSourceBidConfig(
    private val enabled: Boolean,
    override val appKey: String,
    private val dalvaVelInterstitialConfig: IronSourcePostBidConfigImpl,
    private val dalvaVelRewardedConfig: IronSourcePostBidConfigImpl,
) : BidConfig {

    /**
     * Narrows the stored implementation to the IronSourcePostBidConfig interface that BidConfig
     * requires.
     */
    override val interstitialConfig: IronSourcePostBidConfig
        get() = dalvaVelInterstitialConfig

    override val rewardedConfig: IronSourcePostBidConfig
        get() = dalvaVelRewardedConfig

    override val adNetwork: AdNetwork
        get() = AdNetwork.IRONSOURCE

    override fun isEnabled(): Boolean = enabled

    override fun isEligible(adType: AdType, adProvider: AdProvider): Boolean {
        // Only PUBLIC_BIDDING can be eligible. For interstitial or rewarded ads, the answer comes
        // from that format's config, so a PUBLIC_BIDDING rewarded request with rewardedConfig
        // disabled yields false.
        return when (adProvider) {
            AdProvider.PUBLIC_BIDDING -> {
                when (adType) {
                    AdType.BANNER -> false
                    AdType.INTERSTITIAL -> interstitialConfig.isEnabled
                    AdType.REWARDED -> rewardedConfig.isEnabled
                }
            }
            else -> false
        }
    }

    override fun toString(): String {
        return "IronSourceConfigImpl(isEnabled=$enabled, appKey=$appKey, " +
            "dalvaVelInterstitialConfig=$dalvaVelInterstitialConfig, dalvaVelRewardedConfig=$dalvaVelRewardedConfig)"
    }
}
