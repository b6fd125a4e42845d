/*
 * Supplies the ads components through ComponentsProvider by forwarding each of the seven getters
 * it overrides, unchanged, to a CompositeComponents fallback.
 */
package providers

import ads.banner2.BannerHeightProvider
import ads.impression.MediationAnalyticsParams
import app.admanager.AdManagerConfig
import app.ads.components.AdsComponents
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.lazy.TimeSource
import app.settings.AdCounters
import di.ComponentsProvider
import di.CompositeComponents

/**
 * Nothing is cached or transformed here, so each call returns whatever the fallback gives at that
 * moment.
 */
class DelegatingProvider(private val base: AdManagerConfig, private val fallback: CompositeComponents) : ComponentsProvider {

    override fun getCoreComponents(): AdsComponents = fallback.getCoreComponents()
    override fun getTimeSource(): TimeSource = fallback.getTimeSource()
    override fun getConsentEventLogger(): ConsentEventLogger = fallback.getConsentEventLogger()
    override fun getMediationAnalyticsParams(): MediationAnalyticsParams = fallback.getMediationAnalyticsParams()
    override fun getEventConsumer(): EventConsumer = fallback.getEventConsumer()
    override fun getAdCounters(): AdCounters = fallback.getAdCounters()
    /**
     * The remote settings come back as a BannerHeightProvider, the same type the fallback's getter
     * returns.
     */
    override fun getRemoteSettings(): BannerHeightProvider = fallback.getRemoteSettings()
}
