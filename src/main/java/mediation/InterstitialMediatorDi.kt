package mediation

import ads.applovin.AppLovinAdapterContract
import app.ads.components.AdsComponents
import app.lazy.TimeSource

/** The interstitial mediator's dependencies: the interstitial's components and the mediator (AppLovin MAX). */
internal class InterstitialMediatorDi(
    val providerDi: interstitialdi.InterstitialProviderDi,
    val mediator: mediator.MediatorProvider,
) {
    val maxWrapper: AppLovinAdapterContract get() = mediator

    /** The components that a loaded ad's events are sent with. */
    fun getDependencies(): AdsComponents = providerDi.logger

    fun getTimeSource(): TimeSource = providerDi.logger.getTracker()
}
