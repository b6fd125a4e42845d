package alsalor

import ads.applovin.AppLovinAdapterContract
import di.ComponentsProvider

/**
 * Each ComponentsProvider call is forwarded to providerDi on every invocation, and priority is
 * always 2.
 */
class MaxWrapperProvider(
    private val maxWrapper: AppLovinAdapterContract,
    private val providerDi: ComponentsProvider
) : ComponentsProvider {
    val priority: Int = 2

    override fun getRemoteSettings() = providerDi.getRemoteSettings()
    override fun getCoreComponents() = providerDi.getCoreComponents()
    override fun getConsentEventLogger() = providerDi.getConsentEventLogger()
    override fun getTimeSource() = providerDi.getTimeSource()

    override fun getMediationAnalyticsParams() = providerDi.getMediationAnalyticsParams()

    override fun getEventConsumer() = providerDi.getEventConsumer()

    override fun getAdCounters() = providerDi.getAdCounters()

}
