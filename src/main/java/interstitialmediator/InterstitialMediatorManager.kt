package interstitialmediator

import ads.impression.MediationAnalyticsParams
import app.ads.config2.MediatorConfig as MaxUnitConfig
import app.max.AdsDependencies
import clock.Clock
import io.reactivex.Observable
import app.di2.DelegatingProvider
import mediation.MediatorConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The interstitial's mediator (AppLovin MAX): each interstitial load asks it first ([loader], one MAX request at a
 * time). [initObservable] gives an item once the mediator's SDK has started.
 */
internal class InterstitialMediatorManager(
    var mediatorConfig: MediatorConfig,
    di: DelegatingProvider,
    val analyticsParams: MediationAnalyticsParams,
) {
    private val mediator = di.maxWrapper

    val loader = Loader(AdsDependencies(di))

    val initObservable: Observable<Unit> = mediator.initCompletable.andThen(Observable.just(Unit))

    val loadTimeout = LoadTimeout()

    fun isInitialized(): Boolean = mediator.isInitialized

    /** Whether a load may ask the mediator: it has started and the config has the format's mediator on. */
    fun isReady(): Boolean = isInitialized() && mediatorConfig.isEnabled

    /** The MAX interstitial requests: the ad unit from the mediator's config, one request at a time. */
    inner class Loader(val maxDependencies: AdsDependencies) {
        val clock = Clock { maxDependencies.clock.getTimeMillis() }

        /** Set while a MAX request runs. */
        val loading = AtomicBoolean(false)

        val mediatorConfig: MaxUnitConfig
            get() = mediator.config.interMediatorConfig

        fun isInitialized(): Boolean = maxDependencies.isSdkInitialized

        fun canRequest(): Boolean = !loading.get()
    }

    /** How long a mediator load may take: the config's "tmax" ([softTimeoutMillis]), with no grace after it. */
    inner class LoadTimeout {
        fun softTimeoutMillis(): Long = mediatorConfig.timeoutMillis

        fun hardTimeoutMillis(): Long = 0
    }
}
