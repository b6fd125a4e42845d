/*
 * Keeps a mediator config and the AdsComponents built from it; isReady and isLoaded read the
 * components' initialized and enabled flags directly.
 */
package app.core

import app.core2.ForwardingSubject
import app.di3.DelegatingProvider
import app.rewarded2.AdsComponents
import ads.impression.MediationAnalyticsParams
import com.lorrafen.ads.AdNetwork
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import mediation.MediatorConfig

internal class AdLoader2(
    initialConfig: MediatorConfig,
    private val adFactory: AdFactory,
    private val analyticsParams: MediationAnalyticsParams
) {

    private val resultSubject: ir.a_2<Unit> = ir.a_2()
    private val resultRelay: ForwardingSubject<Unit> = ForwardingSubject()

    /**
     * Declared after resultSubject and resultRelay because createLoader uses both while the object
     * is constructed; moving it above them would reach them before they are set.
     */
    private var loader: AdsComponents = createLoader(initialConfig)
    private var currentConfig: MediatorConfig = initialConfig

    fun isReady() = loader.isInitialized

    fun isLoaded() = loader.isEnabled

    private fun createLoader(config: MediatorConfig): AdsComponents {
        //Create ad loader for a current network and config
        val network: AdNetwork = config.adNetwork
        val provider =
            DelegatingProvider(adFactory.sdkProvider, adFactory.clickListener)
        val components = AdsComponents(provider)
        // When the components' session completes, Unit is pushed to resultSubject; the relay then
        // drops its old subscription and is pointed at an empty Observable.
        components.session.subscribeBy(onComplete = { resultSubject.onNext(Unit) })

        resultRelay.subscription.dispose()
        resultRelay.subscribeTo(Observable.empty())
        return components
    }
}
