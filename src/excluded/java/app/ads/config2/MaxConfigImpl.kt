/*
 * Immutable AppLovin MAX settings holding one mediator config and one disabled-network set per ad
 * format. adNetwork is fixed to APPLOVIN_MAX, and isEligible answers per format from the matching
 * mediator's isEnabled flag.
 */
package app.ads.config2

import ads.applovin.AmazonAdapterConfig
import app.ads.AdFormat2
import app.ads.AuctionType
import com.lorrafen.ads.AdNetwork

internal data class MaxConfigImpl(
    override val isEnabled: Boolean,
    override val bannerMediatorConfig: MediatorConfig,
    override val interMediatorConfig: MediatorConfig,
    override val rewardedMediatorConfig: MediatorConfig,
    override val sdkExtraParams: Map<String, String>,
    override val bannerDisabledNetworks: Set<AdNetwork>,
    override val interDisabledNetworks: Set<AdNetwork>,
    override val rewardedDisabledNetworks: Set<AdNetwork>,
    override val isCreativeDebuggerEnabled: Boolean,
    override val amazonAlsaLorConfig: AmazonAdapterConfig
) : MaxConfig {

    override val adNetwork: AdNetwork
        get() = AdNetwork.APPLOVIN_MAX

    override fun isEligible(adType: AdFormat2, adProvider: AuctionType): Boolean {
        return when (adProvider) {
            // Only the max auction consults the format's mediator. For example, an Interstitial
            // under max returns interMediatorConfig.isEnabled, while any other auction type
            // returns false whatever the flags say.
            AuctionType.max -> when (adType) {
                AdFormat2.Banner -> bannerMediatorConfig.isEnabled
                AdFormat2.Interstitial -> interMediatorConfig.isEnabled
                AdFormat2.Rewarded -> rewardedMediatorConfig.isEnabled
            }
            else -> false
        }
    }
}
