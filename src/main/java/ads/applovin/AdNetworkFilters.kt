/*
 * Holds the process-wide network sets and Amazon config, which AppLovinAdapter.updateConfig
 * overwrites on each config change, and answers whether a network is listed for an ad format;
 * InitParametersWrapper reads the testing flag.
 */
package ads.applovin

import app.ads.AdFormat2
import app.util.toAdType
import com.applovin.mediation.MaxAdFormat
import com.lorrafen.ads.AdNetwork

object AdNetworkFilters {
    var testing: Boolean = false

    /**
     * Each set is empty until a config is applied, so every lookup returns false before then.
     */
    var bannerNetworks: Set<AdNetwork> = emptySet()

    var interstitialNetworks: Set<AdNetwork> = emptySet()

    var rewardedNetworks: Set<AdNetwork> = emptySet()

    var amazonConfig: AmazonAlsaLorConfig = AmazonAlsaLorConfig()

    fun isEnabledFor(adNetwork: AdNetwork): Boolean {
        return isEnabledForAdType(adNetwork, null)
    }

    fun isEnabledForFormat(adNetwork: AdNetwork, maxAdFormat: MaxAdFormat): Boolean {
        return isEnabledForAdType(adNetwork, maxAdFormat.toAdType())
    }

    /**
     * Example: a network found only in bannerNetworks and rewardedNetworks passes for BANNER and
     * REWARDED but fails a null adType, since the fallback branch needs all three sets.
     */
    fun isEnabledForAdType(adNetwork: AdNetwork, adType: AdFormat2?): Boolean {
        return when (adType) {
            AdFormat2.BANNER -> bannerNetworks.contains(adNetwork)
            AdFormat2.INTERSTITIAL -> interstitialNetworks.contains(adNetwork)
            AdFormat2.REWARDED -> rewardedNetworks.contains(adNetwork)
            else -> {
                // No specific ad type: the network has to be listed for every type
                bannerNetworks.contains(adNetwork)
                        && interstitialNetworks.contains(adNetwork)
                        && rewardedNetworks.contains(adNetwork)
            }
        }
    }

}
