/*
 * Takes the AppLovin adapter, analytics and clock from a DelegatingProvider once; the getters
 * below re-read the adapter on every access.
 */
package app.max

import ads.applovin.AppLovinAdapterContract
import app.di2.DelegatingProvider
import app.dependencies.AdDependencies
import app.lazy.TimeSource
import io.reactivex.Completable as Completion

internal class AdsDependencies(provider: DelegatingProvider) {
    val config: AppLovinAdapterContract = provider.maxWrapper
    val analytics: AdDependencies = provider.getDependencies()
    val clock: TimeSource = provider.getTimeSource()

    val configStream: Completion get() = config.initCompletable
    val isSdkInitialized: Boolean get() = config.isInitialized
    /**
     * The mediator config's flag is read only after the SDK reports initialized.
     */
    val isAdsEnabled: Boolean
        get() = isSdkInitialized && config.config.interMediatorConfig.isEnabled
}
