/*
 * Builds one ad provider from the parser's two components when constructed and reports that
 * provider's ready and loaded state. createNetwork wraps the components in AdsParams and
 * AdsDependencies and links the provider's configChanged to this controller's own configChanged
 * subject. isReady and isLoaded both read the stored provider through currentNetwork.
 */
package adconfig2

import adnetwork.AdNetworkControllerParser
import ads.impression.MediationAnalyticsParams
import adsparams.AdsParams
import app.max.AdsDependencies
import com.lorrafen.ads.AdNetwork
import components.NetworkComponents
import mediation.MediatorConfig
import providers.ProviderDependencies

internal class AdNetworkController(
    initialConfig: MediatorConfig,
    private val dependencies: AdNetworkControllerParser,
    private val analytics: MediationAnalyticsParams
) {

    /**
     * Declared above network because network's initializer calls createNetwork, whose callback
     * refers to this field, and Kotlin runs property initializers from top to bottom.
     */
    private val configChanged = ir.a_2<Unit>()

    private var network: AdsDependencies = createNetwork(initialConfig)
    private var config: MediatorConfig = initialConfig

    private inline val currentNetwork: AdsDependencies
        get() = network

    val isReady: Boolean
        get() {
            return currentNetwork.isInternalReady()
        }

    val isLoaded: Boolean
        get() {
            return currentNetwork.isLoaded()
        }

    private fun createNetwork(config: MediatorConfig): AdsDependencies {
        // The network is read, but the same provider stack is built for every network.
        val adNetwork: AdNetwork = config.adNetwork
        // Both casts throw ClassCastException if the parser holds components of other types.
        val second = dependencies.second as NetworkComponents
        val first = dependencies.first as ProviderDependencies
        val provider = AdsDependencies(AdsParams(first, second))
        // Emit a change event once the provider's completable finishes; errors use the default handler.
        gr.a_2.g(provider.configChanged, null, { configChanged.onNext(Unit) }, 1)
        return provider
    }
}
