/*
 * AppLovin MAX settings as an AdNetworkConfig: a mediator config and a set of disabled networks
 * per ad format, plus extra SDK parameters, a creative debugger switch and Amazon adapter
 * settings.
 */
package app.ads.config2

import ads.applovin.AmazonAlsaLorConfig
import ads.auction.AdNetworkConfig
import com.lorrafen.ads.AdNetwork

interface MaxConfig : AdNetworkConfig {

    override val adNetwork: AdNetwork

    val bannerMediatorConfig: MediatorConfig

    val bannerDisabledNetworks: Set<AdNetwork>

    val interMediatorConfig: MediatorConfig

    val interDisabledNetworks: Set<AdNetwork>

    val rewardedMediatorConfig: MediatorConfig

    val rewardedDisabledNetworks: Set<AdNetwork>

    val sdkExtraParams: Map<String, String>

    val isCreativeDebuggerEnabled: Boolean

    val amazonAlsaLorConfig: AmazonAlsaLorConfig
}
