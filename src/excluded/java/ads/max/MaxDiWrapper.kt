/*
 * Provides a ProviderDi that passes every dependency lookup straight to the wrapped providerDi,
 * and also carries a MaxAdapter and an optional BidProvider.
 */
package ads.max

import ads.analytics.AnalyticsTracker
import ads.common.CommonDi
import app.ads.impression.MediationParams
import app.ads.di.DependencyProvider
import ads.max.bid.BidProvider
import ads.max.core.MaxAdapter
import ads.provider.ProviderDi
import ads.session.SessionSource
import ads.time.Clock

/**
 * bidProvider may be null, and this class only stores it and maxWrapper without reading either
 * one.
 */
class MaxDiWrapper(
    val maxWrapper: MaxAdapter,
    val bidProvider: BidProvider?,
    private val providerDi: ProviderDi
) : ProviderDi {

    override fun dependencyProvider(): DependencyProvider =
        providerDi.dependencyProvider()

    override fun clock(): Clock =
        providerDi.clock()

    override fun commonDi(): CommonDi =
        providerDi.commonDi()

    override fun mediationParams(): MediationParams =
        providerDi.mediationParams()

    override fun analyticsTracker(): AnalyticsTracker =
        providerDi.analyticsTracker()

    override fun sessionTracker(): SessionSource =
        providerDi.sessionTracker()

}
