/*
 * Implements AdsComponentsApi by sending each of its five getters straight to the backend
 * delegate, with no caching. Each call therefore returns whatever the delegate returns at that
 * moment, and any exception comes from the delegate too.
 */
package app.ads.bridge

import ad.interstitial.ironsource.IronSourceConfigProvider
import adsapi.AdsComponentsApi
import adsapi.AdsComponentsBackend
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.dependencies.AdDependencies
import app.lazy.TimeSource
import ads.impression.MediationAnalyticsParams

/**
 * Class uses to forward the method calls to the delegate.
 */
class ForwardingAdsComponents(
    private val context: IronSourceConfigProvider,
    private val delegate: AdsComponentsBackend,
) : AdsComponentsApi {

    override fun getDependencies(): AdDependencies =
        delegate.getDependencies()

    override fun getTracker(): TimeSource =
        delegate.getTracker()

    override fun getConsentLogger(): ConsentEventLogger =
        delegate.getConsentLogger()

    override fun getAnalyticsParams(): MediationAnalyticsParams =
        delegate.getAnalyticsParams()

    override fun getEventTracker(): EventConsumer =
        delegate.getEventTracker()
}
