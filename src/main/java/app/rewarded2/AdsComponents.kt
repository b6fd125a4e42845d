/*
 * Reads the rewarded-ad dependencies from the provider once, at construction, and exposes
 * readiness checks that query the adapter again on each access.
 */
package app.rewarded2

import ads.applovin.AppLovinAdapterContract
import app.di.AdsComponent
import session.SessionProvider
import app.lazy.TimeSource
import rewardedmediatordi.RewardedMediatorDi as DelegatingProvider
import io.reactivex.Completable as Completion

// Components used for rewarded ads.
internal class AdsComponents(
    provider: DelegatingProvider
) {

    public val analytics: TimeSource = provider.timeSource()
    public val sessionTracker: SessionProvider = provider.sessionTracker()
    /**
     * The cast throws ClassCastException at construction if the provider's adapter does not
     * implement AppLovinAdapterContract.
     */
    public val config: AppLovinAdapterContract = provider.adapter as AppLovinAdapterContract
    public val adRevenue: AdsComponent = provider.adsComponent()

    public val session: Completion get() = config.initCompletable

    /**
     * Whether [config] is initialized.
     */
    public val isInitialized: Boolean get() = config.isInitialized

    /**
     * Initialization is checked first, so the rewarded mediator flag is read only from an
     * initialized adapter.
     */
    public val isEnabled: Boolean get() = isInitialized && config.config.rewardedMediatorConfig.isEnabled
}
