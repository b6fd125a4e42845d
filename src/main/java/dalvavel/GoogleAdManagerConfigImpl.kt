/*
 * Fixed-network config for Google Ad Manager whose eligibility comes from the three per-format
 * post-bid sections. isEligible answers true only for MEDIATOR requests whose matching format
 * section is enabled.
 */
package dalvavel

import app.ads.AdFormat2
import app.ads.AuctionType
import app.dalvavel.DalvaVelConfig
import com.lorrafen.ads.AdNetwork

/**
 * Google Ad Manager AdConfig implementation.
 */
internal data class GoogleAdManagerConfigImpl(
    override val isEnabled: Boolean,
    override val dalvaVelBannerConfig: DalvaVelConfig,
    override val dalvaVelInterstitialConfig: DalvaVelConfig,
    override val dalvaVelRewardedConfig: DalvaVelConfig
) : DalvaVelConfigs {

    override val adNetwork: AdNetwork
        get() = AdNetwork.GOOGLE_AD_MANAGER

    override fun isEligible(adType: AdFormat2, adProvider: AuctionType): Boolean {
        // Every auction type other than MEDIATOR is ineligible. For example, MEDIATOR with
        // INTERSTITIAL returns dalvaVelInterstitialConfig.isEnabled.
        return when (adProvider) {
            AuctionType.MEDIATOR -> {
                // Has no else branch, so it must stay exhaustive over AdFormat2. Adding a format
                // breaks compilation here.
                when (adType) {
                    AdFormat2.BANNER -> dalvaVelBannerConfig.isEnabled
                    AdFormat2.INTERSTITIAL -> dalvaVelInterstitialConfig.isEnabled
                    AdFormat2.REWARDED -> dalvaVelRewardedConfig.isEnabled
                }
            }
            else -> false
        }
    }
}
