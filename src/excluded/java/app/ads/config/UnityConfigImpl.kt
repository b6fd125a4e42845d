/*
 * Holds Unity Ads settings as an immutable value and decides where they apply. Only the post-bid
 * provider can be eligible, for interstitial or rewarded ads, each gated by its own sub-config
 * flag.
 */
package app.ads.config

import app.adcore.AdProvider
import app.adcore.AdType
import app.unitypostbid.UnityDalvaVelConfigImpl
import com.lorrafen.ads.AdNetwork

data class UnityConfigImpl(
    override val isEnabled: Boolean,
    override val gameId: String,
    override val dalvaVelInterstitialConfig: UnityDalvaVelConfigImpl,
    override val dalvaVelRewardedConfig: UnityDalvaVelConfigImpl
) : UnityConfig {

    override fun isEligible(adType: AdType, adProvider: AdProvider): Boolean {
        return when (adProvider) {
            AdProvider.DALVAVEL -> when (adType) {
                // Banners are never eligible, whatever the sub-configs say.
                AdType.BANNER -> false
                AdType.INTERSTITIAL -> dalvaVelInterstitialConfig.isEnabled
                AdType.REWARDED -> dalvaVelRewardedConfig.isEnabled
            }
            else -> false
        }
    }

    override fun getAdNetwork(): AdNetwork = AdNetwork.UNITY
}
