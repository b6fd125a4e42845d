package ads.setup

import ads.banner.controller.BannerController2
import alpha.AlphaProvider
import beta.BetaProvider
import config.RemoteConfig
import delta.DeltaProvider
import epsilon.EpsilonProvider
import eta.EtaProvider
import gamma.GammaProvider
import io.reactivex.functions.Consumer
import mediator.MediatorProvider
import zeta.ZetaProvider

/**
 * Applies each ad config that the remote config gives after set-up: the testing switch, the mediator's and each
 * post-bid network's settings (a network named for the first time starts its SDK), the banner's settings and the ad
 * analytics' settings, the interstitial's and the rewarded format's.
 */
internal class ConfigUpdater(
    private val setup: AdsSetup,
    private val mediatorProvider: MediatorProvider,
    private val alphaProvider: AlphaProvider,
    private val gammaProvider: GammaProvider,
    private val betaProvider: BetaProvider,
    private val deltaProvider: DeltaProvider,
    private val epsilonProvider: EpsilonProvider,
    private val zetaProvider: ZetaProvider,
    private val etaProvider: EtaProvider,
) : Consumer<RemoteConfig> {

    override fun accept(config: RemoteConfig) {
        setup.testingController.applyConfig(config.testingConfig)
        mediatorProvider.updateConfig(config.mediatorConfig)
        alphaProvider.config = config.alphaConfig
        gammaProvider.config = config.gammaConfig
        betaProvider.config = config.betaConfig
        deltaProvider.config = config.deltaConfig
        epsilonProvider.config = config.epsilonConfig
        zetaProvider.config = config.zetaConfig
        etaProvider.config = config.etaConfig
        (setup.bannerController as BannerController2).updateConfig(config.bannerConfig)
        setup.interstitialController.manager.updateConfig(config.interstitialConfig)
        setup.rewardedController.updateConfig(config.rewardedConfig)
        setup.analyticsController.setConfig(config.analyticsConfig)
    }
}
