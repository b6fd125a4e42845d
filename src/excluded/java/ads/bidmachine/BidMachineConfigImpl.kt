/*
 * Holds BidMachine settings as an immutable value that reports a fixed network and seller id and
 * decides, per format, whether the network may join an auction.
 */
package ads.bidmachine

import app.ads.AdFormat2
import app.ads.AuctionType

import com.lorrafen.ads.AdNetwork

import dalvavel.DalvaVelConfigImpl

data class BidMachineConfigImpl(
    private val isEnabled: Boolean,
    override val dalvaVelBannerConfig: DalvaVelConfigImpl,
    override val dalvaVelInterstitialConfig: DalvaVelConfigImpl,
    override val dalvaVelRewardedConfig: DalvaVelConfigImpl
) : BidMachineConfig {

    override val adNetwork: AdNetwork = AdNetwork.BIDMACHINE

    override fun isEnabled(): Boolean {
        return isEnabled
    }

    override val sellerId: String = "33"

    /**
     * Only post-bid auctions qualify, and then only when that format's own config is enabled. For
     * example, BANNER with POST_BID returns the banner config's flag, while any other auction type
     * returns false.
     */
    override fun isEligible(adType: AdFormat2, adProvider: AuctionType): Boolean {
        return when (adProvider) {
            AuctionType.POST_BID -> {
                when (adType) {
                    AdFormat2.BANNER -> dalvaVelBannerConfig.isEnabled()
                    AdFormat2.INTERSTITIAL -> dalvaVelInterstitialConfig.isEnabled()
                    AdFormat2.REWARDED -> dalvaVelRewardedConfig.isEnabled()
                }
            }
            else -> false
        }
    }

    // sellerId is not a constructor property, so it is included here explicitly.
    override fun hashCode(): Int {
        // Starts from 1 or 0 for the enabled flag and folds in each later field with the factor
        // 31, so two instances that differ only in one format config hash differently.
        var result = if (isEnabled) 1 else 0
        result = result * 31 + sellerId.hashCode()
        result = result * 31 + dalvaVelBannerConfig.hashCode()
        result = result * 31 + dalvaVelInterstitialConfig.hashCode()
        return result * 31 + dalvaVelRewardedConfig.hashCode()
    }

    override fun toString(): String =
        "BidMachineConfigImpl(isEnabled=$isEnabled, " +
            "sellerId=$sellerId, " +
            "dalvaVelBannerConfig=$dalvaVelBannerConfig, " +
            "dalvaVelInterstitialConfig=$dalvaVelInterstitialConfig, " +
            "dalvaVelRewardedConfig=$dalvaVelRewardedConfig)"
}
