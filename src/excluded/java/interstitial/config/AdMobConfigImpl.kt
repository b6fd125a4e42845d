/*
 * Describes AdMob's enabled state and per-format configs, and reports a format as eligible only
 * for the GOOGLE_AD_MANAGER auction type, based on that format's config.
 */
package interstitial.config

import app.ads.AdFormat2
import app.ads.AuctionType
import app.brivitra.DalvaVelBannerNativeConfig
import app.brivitra.DalvaVelConfig
import com.lorrafen.ads.AdNetwork

internal data class AdMobConfigImpl(
    override val isEnabled: Boolean,
    override val dalvaVelBannerConfig: DalvaVelConfig,
    override val dalvaVelNativeBannerConfig: DalvaVelBannerNativeConfig,
    override val dalvaVelInterstitialConfig: DalvaVelConfig,
    override val dalvaVelRewardedConfig: DalvaVelConfig
) : DalvaVelConfigs {
    /**
     * Always ADMOB, even though eligibility is granted only for the GOOGLE_AD_MANAGER auction
     * type.
     */
    override val adNetwork: AdNetwork
        get() = AdNetwork.ADMOB

    /**
     * Any other AuctionType gives false whatever the configs say. A banner is eligible when either
     * the plain or the native banner config is enabled, so a disabled plain banner with an enabled
     * native banner still returns true.
     */
    override fun isEligible(adType: AdFormat2, adProvider: AuctionType): Boolean = when (adProvider) {
        AuctionType.GOOGLE_AD_MANAGER -> when (adType) {
            AdFormat2.BANNER -> dalvaVelBannerConfig.isEnabled || dalvaVelNativeBannerConfig.isEnabled
            AdFormat2.INTERSTITIAL -> dalvaVelInterstitialConfig.isEnabled
            AdFormat2.REWARDED -> dalvaVelRewardedConfig.isEnabled
        }
        else -> false
    }
}
