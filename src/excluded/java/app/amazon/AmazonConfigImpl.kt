/*
 * Immutable holder for the Amazon settings; its network is always AMAZON and it declares no
 * support for any ad type.
 */
package app.amazon

import app.ads.manager.AdType
import app.ads.manager.BiddingType
import app.max.CustomAlsaLorConfig
import com.lorrafen.ads.AdNetwork

data class AmazonConfigImpl(
    override val isEnabled: Boolean,
    override val appKey: String,
    override val mediatorNetwork: AdNetwork,
    override val maxBannerConfig: AmazonMaxConfig,
    override val maxInterstitialConfig: AmazonMaxConfig,
    override val maxRewardedConfig: AmazonMaxConfig,
    override val customAlsaLorConfig: CustomAlsaLorConfig
) : AmazonConfig {

    override val adNetwork: AdNetwork
        get() = AdNetwork.AMAZON

    /**
     * Returns false for every pairing of ad type and bidding type, whatever the constructor values
     * are.
     */
    override fun supports(adType: AdType, adProvider: BiddingType): Boolean {
        return false
    }
}
