/*
 * Builds the analytics controller, the banner, interstitial and rewarded ad controllers and a
 * testing controller in one constructor pass, using the shared AppDependencies and the current
 * RemoteConfig. Each format follows the same chain: a logger and ad unit id provider, a provider
 * DI, a mediator manager, a DalvaVel manager fed by per-network adapters, an enabled state and a
 * retry timeout provider, all bundled into a controller DI. The mediator provider and seven
 * network providers are built once, shared by every format and handed to the config updater. Two
 * relays are given to consumers before any controller exists and are connected to the controllers'
 * sources only at the end, so the order of these steps matters.
 */
package ads.setup

import abtestanalytics.AbTestLogger
import abtestanalytics.AbTestTracker
import mirevel.AdEnabledState
import mirevel.RetryTimeoutProvider
import adlogging.ImpressionLogger
import adnetworks.AdNetworkListProvider
import adunits.AdUnitIdProvider
import alpha.AlphaProvider
import alphabanner.AlphaBannerAdapter
import alphabannerextra.AlphaExtraBannerAdapter
import alphainterstitial.AlphaInterstitialAdapter
import alpharewarded.AlphaRewardedAdapter
import analyticscore.AdsAnalyticsComponents
import processobserver.ProcessObserverAdapter
import banner2.BannerController
import bannerdi.BannerControllerDi
import bannerdi.BannerProviderDi
import bannerlog.BannerLogger
import bannerlogging.BannerLog
import bannermediator.BannerMediatorDi
import bannermediator.BannerMediatorManager
import bannerpostbid.BannerDalvaVelDi
import bannerpostbid.BannerDalvaVelManager
import bannersize.BannerSizeProvider
import bannertracking.BannerImpressionTracker
import beta.BetaProvider
import betainterstitial.BetaInterstitialAdapter
import betarewarded.BetaRewardedAdapter
import com.lorrafen.ads.analytics.AdsAnalyticsControllerImpl
import common.SourceRelay
import config.RemoteConfig
import config.RemoteConfigSource
import controllerinfo.AdControllerInfoProvider
import controllerlog.AdControllerLogger
import app.ads.AdFormat2 as AdFormat
import app.ads.AdSessionGuard
import app.ads.TimestampHolder
import delta.DeltaProvider
import deltainterstitial.DeltaInterstitialAdapter
import deltarewarded.DeltaRewardedAdapter
import device.isDebuggable
import epsilon.EpsilonProvider
import epsilonbanner.EpsilonBannerAdapter
import epsiloninterstitial.EpsilonInterstitialAdapter
import epsilonrewarded.EpsilonRewardedAdapter
import eta.EtaProvider
import etabanner.EtaBannerAdapter
import etainterstitial.EtaInterstitialAdapter
import etarewarded.EtaRewardedAdapter
import gamedatarules.GameDataRule
import gamedatarules.GameDataSessionRule
import gamma.GammaProvider
import gammabanner.GammaBannerAdapter
import gammainterstitial.GammaInterstitialAdapter
import gammarewarded.GammaRewardedAdapter
import app.ads.impression.AdImpressionSource
import impressioncount.ImpressionCountLogger
import impressioncount.ImpressionCountTracker
import impressioncount.ImpressionSessionLogger
import impressioncount.ImpressionSessionTracker
import ads.control.AdStateController
import interstitial.InterstitialController
import interstitialdi.InterstitialControllerDi
import interstitialdi.InterstitialProviderDi
import interstitiallog.InterstitialLogger
import interstitiallogging.InterstitialLog
import interstitialmediator.InterstitialMediatorManager
import interstitialpostbid.InterstitialDalvaVelDi
import interstitialpostbid.InterstitialDalvaVelManager
import interstitialtracking.InterstitialImpressionTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import mediation.AdNetworkContext
import app.di2.DelegatingProvider
import mediator.MediatorProvider
import mediatorlogging.MediatorLogger
import networkinfo.AdNetworkInfoReporter
import process.ProcessState
import processlifecycle.ProcessLifecycleHolder
import processobserver.ProcessTimeObserver
import processtime.ProcessTimeTracker
import rewarded.RewardedController
import app.ads.rewarded.RewardedStatusHolder
import rewardeddi.RewardedControllerDi
import rewardeddi.RewardedProviderDi
import rewardedlog.RewardedLogger
import rewardedlogging.RewardedLog
import rewardedmediator.RewardedMediatorManager
import rewardedmediatordi.RewardedMediatorDi
import rewardedpostbid.RewardedDalvaVelDi
import rewardedpostbid.RewardedDalvaVelManager
import rewardedtracking.RewardedImpressionTracker
import sessionanalytics.AdSessionTracker
import app.testing.TestingController
import zeta.ZetaProvider
import zetabanner.ZetaBannerAdapter
import zetainterstitial.ZetaInterstitialAdapter

/**
 * Creates the ads controllers and wires them to the shared dependencies.
 */
internal class AdsSetup(
    di: AppDependencies,
    remoteConfigSource: RemoteConfigSource,
    adImpressionSource: AdImpressionSource,
    remoteConfig: RemoteConfig,
    adControllerInfoProviderProxy: LinkedHashMap<AdFormat, AdControllerInfoProvider>
) {

    /** Testing controller */
    public val testingController: TestingController

    /** Analytics controller for tracking ad events */
    public val analyticsController: AdsAnalyticsControllerImpl

    /** Banner ad controller */
    public val bannerController: BannerController

    /** Interstitial ad controller */
    public val interstitialController: InterstitialController

    /** Rewarded ad controller */
    public val rewardedController: RewardedController

    init {
        // The network list is read once, at construction time, and that same list goes to both the
        // testing controller and the info reporter.
        val adNetworks = AdNetworkListProvider(di.application).networks.value
        this.testingController = TestingController(remoteConfig.testingConfig, adNetworks)
        // The reporter instance is not stored. Only what its constructor does has any effect here.
        AdNetworkInfoReporter(di.appInfo, adNetworks)

        // Relays are created empty here and connected to the controllers' sources at the end
        val interstitialStateRelay = SourceRelay<Int>()
        // The holder receives the interstitial relay while it still has no source. It can see
        // interstitial state only after the relay is connected at the end of init.
        val timestampHolder = TimestampHolder(interstitialStateRelay, di.calendar)
        // One relay is shared by the impression session tracker and the impression count tracker.
        // It later merges the impression events of all three formats.
        val impressionEventsRelay = SourceRelay<Any>()

        // Analytics
        val analyticsConfig = remoteConfig.analyticsConfig
        val abTestLogger = AbTestLogger(di.analytics)
        val abTestTracker = AbTestTracker(di.abTestApi, di.sessionTracker, abTestLogger, di.settings)
        // This is computed separately from the count tracker's flag, but both calls use the same
        // application, so the two trackers get the same value.
        val sessionTrackerDebuggable = isDebuggable(di.application)
        val impressionSessionLogger = ImpressionSessionLogger(di.analytics)
        val impressionSessionTracker = ImpressionSessionTracker(
            di.settings,
            di.sessionTracker,
            impressionEventsRelay,
            sessionTrackerDebuggable,
            di.calendar,
            impressionSessionLogger
        )
        // The threshold is taken from the analytics config as it stands now and passed to the
        // count tracker as a plain value.
        val impressionThreshold = analyticsConfig.impressionThreshold
        val impressionCountLogger = ImpressionCountLogger(di.analytics)
        val countTrackerDebuggable = isDebuggable(di.application)
        // The argument order differs from the session tracker: the threshold and relay come first,
        // then settings, the logger and the debug flag.
        val impressionCountTracker = ImpressionCountTracker(
            impressionThreshold,
            impressionEventsRelay,
            di.settings,
            impressionCountLogger,
            countTrackerDebuggable
        )
        val adSessionTracker = AdSessionTracker(di.sessionTracker, analyticsConfig, di.calendar, di.settings, di.analytics)
        // Both values come from adImpressionSource, and the same source is also passed whole to
        // the analytics controller below.
        val commonInfoProvider = adImpressionSource.commonInfoProvider
        val resultListener = adImpressionSource.resultListener
        val analyticsComponents = AdsAnalyticsComponents(
            abTestTracker,
            impressionSessionTracker,
            impressionCountTracker,
            adSessionTracker,
            commonInfoProvider,
            resultListener,
            analyticsConfig
        )
        // This must be assigned before the banner, interstitial and rewarded sections run, because
        // each of them reads analyticsController.commonInfoProvider.
        this.analyticsController = AdsAnalyticsControllerImpl(analyticsComponents, adImpressionSource)

        // Ad network providers
        val networkContext = AdNetworkContext(di.application, di.activityTracker, di.appInfo)
        // One MediatorProvider is shared by all three formats' mediator DIs and by the config
        // updater.
        val mediatorConfig = remoteConfig.mediatorConfig
        val mediatorLogger = MediatorLogger(di.analytics)
        val mediatorProvider = MediatorProvider(mediatorConfig, mediatorLogger, networkContext)
        // Each network provider is built from its own config slice and the shared network context.
        // Every format's adapters wrap these same instances.
        val alphaProvider = AlphaProvider(remoteConfig.alphaConfig, networkContext)
        val betaProvider = BetaProvider(remoteConfig.betaConfig, networkContext)
        val gammaProvider = GammaProvider(remoteConfig.gammaConfig, networkContext)
        val deltaProvider = DeltaProvider(remoteConfig.deltaConfig, networkContext)
        val epsilonProvider = EpsilonProvider(remoteConfig.epsilonConfig, networkContext)
        val zetaProvider = ZetaProvider(remoteConfig.zetaConfig, networkContext)
        val etaProvider = EtaProvider(remoteConfig.etaConfig, networkContext)

        // Process lifecycle
        val processState = ProcessState.getInstance()
        // The chain runs tracker, then observer, then adapter, then holder. Only the rewarded
        // controller DI receives the resulting holder.
        val processTimeTracker = ProcessTimeTracker(processState, di.calendar, di.sessionTracker)
        val processTimeObserver = ProcessTimeObserver(processTimeTracker)
        val lifecycleObserver = ProcessObserverAdapter(processTimeObserver)
        val processLifecycleHolder = ProcessLifecycleHolder(lifecycleObserver)

        // Banner
        val bannerCommonInfoProvider = analyticsController.commonInfoProvider
        val bannerConfig = remoteConfig.bannerConfig
        // Built from the mediator ad unit config, which is read again below for the mediator
        // manager, so both see the same config object.
        val bannerAdUnitIdProvider = AdUnitIdProvider(bannerConfig.mediatorAdUnitConfig)
        val bannerLogger = BannerLogger(
            di.settings,
            di.calendar,
            di.analytics,
            bannerCommonInfoProvider,
            bannerAdUnitIdProvider
        )
        // The sizes are derived from the banner config and the application resources. Both the
        // banner provider DI and the banner controller DI receive this one instance.
        val bannerSizeProvider = BannerSizeProvider(bannerConfig, di.application.resources)
        val bannerProviderDi = BannerProviderDi(bannerLogger, bannerSizeProvider)
        // Each format gets its own RetryTimeoutProvider built from its own retryTimeouts, with the
        // same connection manager and application tracker.
        val bannerRetryTimeoutProvider = RetryTimeoutProvider(
            bannerConfig.retryTimeouts,
            di.connectionManager,
            di.applicationTracker
        )
        val bannerMediatorAdUnitConfig = bannerConfig.mediatorAdUnitConfig
        // The banner uses BannerMediatorDi here, while the interstitial section wraps its provider
        // DI in a DelegatingProvider instead.
        val bannerMediatorDi = BannerMediatorDi(bannerProviderDi, mediatorProvider)
        val bannerMediatorManager = BannerMediatorManager(bannerMediatorAdUnitConfig, bannerMediatorDi, bannerAdUnitIdProvider)
        val bannerDalvaVelConfig = bannerConfig.dalvaVelConfig
        // The banner set has six adapters, including two over alphaProvider, and none for beta or
        // delta. The argument order below must match BannerDalvaVelDi's parameters.
        val alphaBannerAdapter = AlphaBannerAdapter(alphaProvider)
        val alphaExtraBannerAdapter = AlphaExtraBannerAdapter(alphaProvider)
        val gammaBannerAdapter = GammaBannerAdapter(gammaProvider)
        val epsilonBannerAdapter = EpsilonBannerAdapter(epsilonProvider)
        val zetaBannerAdapter = ZetaBannerAdapter(zetaProvider)
        val etaBannerAdapter = EtaBannerAdapter(etaProvider)
        val bannerDalvaVelDi = BannerDalvaVelDi(
            bannerProviderDi,
            alphaBannerAdapter,
            alphaExtraBannerAdapter,
            gammaBannerAdapter,
            epsilonBannerAdapter,
            zetaBannerAdapter,
            etaBannerAdapter
        )
        val bannerDalvaVelManager = BannerDalvaVelManager(bannerDalvaVelDi, bannerDalvaVelConfig)
        // A new ImpressionLogger is made per format over the same analytics. Here it comes before
        // the format logger, whereas the rewarded tracker takes them in the opposite order.
        val bannerImpressionTracker = BannerImpressionTracker(ImpressionLogger(di.analytics), bannerLogger)
        val bannerEnabled = bannerConfig.isEnabled
        // The enabled flag is read from the config once, here, and paired with the format's log
        // object.
        val bannerEnabledState = AdEnabledState(bannerEnabled, BannerLog)
        val bannerControllerDi = BannerControllerDi(
            di.applicationTracker,
            di.application,
            bannerConfig,
            di.activityTracker,
            di.sessionTracker,
            di.connectionManager,
            bannerMediatorManager,
            bannerDalvaVelManager,
            bannerImpressionTracker,
            bannerRetryTimeoutProvider,
            bannerEnabledState,
            di.calendar,
            di.stability,
            di.settings,
            bannerSizeProvider
        )
        // The banner controller gets everything through its DI, including both the mediator and
        // the DalvaVel managers.
        this.bannerController = BannerController(bannerControllerDi)
        // If the proxy map has no BANNER entry, the safe call skips attaching, and the controller
        // is still built and exposed.
        adControllerInfoProviderProxy[AdFormat.BANNER]?.attach(bannerController)

        // Interstitial
        val interstitialCommonInfoProvider = analyticsController.commonInfoProvider
        val interstitialConfig = remoteConfig.interstitialConfig
        val interstitialAdUnitIdProvider = AdUnitIdProvider(interstitialConfig.mediatorAdUnitConfig)
        // This mirrors the banner logger, but it uses the interstitial ad unit id provider, so
        // logs carry interstitial unit ids.
        val interstitialLogger = InterstitialLogger(
            di.settings,
            di.calendar,
            di.analytics,
            interstitialCommonInfoProvider,
            interstitialAdUnitIdProvider
        )
        // Unlike the banner provider DI, this one takes the connection, activity, session and
        // application trackers along with the logger, and no size provider.
        val interstitialProviderDi = InterstitialProviderDi(
            di.connectionManager,
            di.activityTracker,
            di.sessionTracker,
            di.applicationTracker,
            interstitialLogger
        )
        val interstitialMediatorAdUnitConfig = interstitialConfig.mediatorAdUnitConfig
        val interstitialMediatorDi = DelegatingProvider(interstitialProviderDi, mediatorProvider)
        val interstitialMediatorManager = InterstitialMediatorManager(
            interstitialMediatorAdUnitConfig,
            interstitialMediatorDi,
            interstitialAdUnitIdProvider
        )
        val interstitialDalvaVelConfig = interstitialConfig.dalvaVelConfig
        // The interstitial set has seven adapters, one per network provider, passed in the order
        // alpha, gamma, beta, delta, epsilon, zeta, eta.
        val alphaInterstitialAdapter = AlphaInterstitialAdapter(alphaProvider)
        val gammaInterstitialAdapter = GammaInterstitialAdapter(gammaProvider)
        val betaInterstitialAdapter = BetaInterstitialAdapter(betaProvider)
        val deltaInterstitialAdapter = DeltaInterstitialAdapter(deltaProvider)
        val epsilonInterstitialAdapter = EpsilonInterstitialAdapter(epsilonProvider)
        val zetaInterstitialAdapter = ZetaInterstitialAdapter(zetaProvider)
        val etaInterstitialAdapter = EtaInterstitialAdapter(etaProvider)
        val interstitialDalvaVelDi = InterstitialDalvaVelDi(
            interstitialProviderDi,
            alphaInterstitialAdapter,
            gammaInterstitialAdapter,
            betaInterstitialAdapter,
            deltaInterstitialAdapter,
            epsilonInterstitialAdapter,
            zetaInterstitialAdapter,
            etaInterstitialAdapter
        )
        val interstitialDalvaVelManager = InterstitialDalvaVelManager(interstitialDalvaVelDi, interstitialDalvaVelConfig)
        val interstitialEnabled = interstitialConfig.isEnabled
        val interstitialEnabledState = AdEnabledState(interstitialEnabled, InterstitialLog)
        // An AdControllerLogger is built for the interstitial and rewarded formats, but the banner
        // DI has none.
        val interstitialControllerLogger = AdControllerLogger(InterstitialLog)
        val interstitialRetryTimeoutProvider = RetryTimeoutProvider(
            interstitialConfig.retryTimeouts,
            di.connectionManager,
            di.applicationTracker
        )
        val interstitialImpressionTracker = InterstitialImpressionTracker(ImpressionLogger(di.analytics), interstitialLogger)
        // A fresh state controller is created here and reaches the interstitial controller only
        // through its DI.
        val interstitialCallbacks = AdStateController()
        // Both game data rules read the same gameDataController, and only the interstitial DI uses
        // them. The session rule also depends on the session tracker and a threshold taken from
        // the config.
        val gameDataRule = GameDataRule(interstitialConfig.gameDataConfig, di.gameDataController)
        val gameDataThreshold = interstitialConfig.gameDataThreshold
        val gameDataSessionRule = GameDataSessionRule(gameDataThreshold, di.gameDataController, di.sessionTracker)
        // The timestampHolder passed here reads the relay that is later fed by this same
        // controller's state tracker, which closes a loop through the relay.
        val interstitialControllerDi = InterstitialControllerDi(
            interstitialEnabledState,
            interstitialControllerLogger,
            interstitialRetryTimeoutProvider,
            interstitialConfig,
            interstitialMediatorManager,
            interstitialDalvaVelManager,
            interstitialImpressionTracker,
            timestampHolder,
            interstitialCallbacks,
            di.calendar,
            di.applicationTracker,
            di.activityTracker,
            di.connectionManager,
            di.settings,
            di.stability,
            gameDataRule,
            gameDataSessionRule
        )
        this.interstitialController = InterstitialController(interstitialControllerDi)
        // Same as the banner: with no INTERSTITIAL entry in the map, nothing is attached.
        adControllerInfoProviderProxy[AdFormat.INTERSTITIAL]?.attach(interstitialController)

        // Rewarded
        val rewardedCommonInfoProvider = analyticsController.commonInfoProvider
        val rewardedConfig = remoteConfig.rewardedConfig
        val rewardedAdUnitIdProvider = AdUnitIdProvider(rewardedConfig.mediatorAdUnitConfig)
        val rewardedLogger = RewardedLogger(
            di.settings,
            di.calendar,
            di.analytics,
            rewardedCommonInfoProvider,
            rewardedAdUnitIdProvider
        )
        // This is built the same way as the interstitial provider DI, but over the rewarded
        // logger.
        val rewardedProviderDi = RewardedProviderDi(
            di.connectionManager,
            di.activityTracker,
            di.sessionTracker,
            di.applicationTracker,
            rewardedLogger
        )
        val rewardedMediatorAdUnitConfig = rewardedConfig.mediatorAdUnitConfig
        // The rewarded format has its own mediator DI type, while the interstitial uses the
        // generic DelegatingProvider.
        val rewardedMediatorDi = RewardedMediatorDi(rewardedProviderDi, mediatorProvider)
        val rewardedMediatorManager = RewardedMediatorManager(
            rewardedMediatorAdUnitConfig,
            rewardedMediatorDi,
            rewardedAdUnitIdProvider
        )
        val rewardedDalvaVelConfig = rewardedConfig.dalvaVelConfig
        // The rewarded set has six adapters and no zeta adapter, since zetaProvider is not used by
        // this format.
        val alphaRewardedAdapter = AlphaRewardedAdapter(alphaProvider)
        val gammaRewardedAdapter = GammaRewardedAdapter(gammaProvider)
        val betaRewardedAdapter = BetaRewardedAdapter(betaProvider)
        val deltaRewardedAdapter = DeltaRewardedAdapter(deltaProvider)
        val epsilonRewardedAdapter = EpsilonRewardedAdapter(epsilonProvider)
        val etaRewardedAdapter = EtaRewardedAdapter(etaProvider)
        val rewardedDalvaVelDi = RewardedDalvaVelDi(
            rewardedProviderDi,
            alphaRewardedAdapter,
            gammaRewardedAdapter,
            betaRewardedAdapter,
            deltaRewardedAdapter,
            epsilonRewardedAdapter,
            etaRewardedAdapter
        )
        val rewardedDalvaVelManager = RewardedDalvaVelManager(rewardedDalvaVelDi, rewardedDalvaVelConfig)
        val rewardedEnabled = rewardedConfig.isEnabled
        val rewardedEnabledState = AdEnabledState(rewardedEnabled, RewardedLog)
        val rewardedControllerLogger = AdControllerLogger(RewardedLog)
        val rewardedRetryTimeoutProvider = RetryTimeoutProvider(
            rewardedConfig.retryTimeouts,
            di.connectionManager,
            di.applicationTracker
        )
        val rewardedImpressionLogger = ImpressionLogger(di.analytics)
        val rewardedImpressionTracker = RewardedImpressionTracker(rewardedLogger, rewardedImpressionLogger)
        // This is a fresh holder that only this DI receives.
        val rewardedStatusHolder = RewardedStatusHolder()
        // This is the only controller DI that gets processLifecycleHolder.
        val rewardedControllerDi = RewardedControllerDi(
            rewardedEnabledState,
            rewardedControllerLogger,
            rewardedRetryTimeoutProvider,
            rewardedConfig,
            rewardedMediatorManager,
            rewardedDalvaVelManager,
            processLifecycleHolder,
            rewardedImpressionTracker,
            rewardedStatusHolder,
            di.connectionManager,
            di.calendar,
            di.activityTracker,
            di.applicationTracker,
            di.stability,
            di.settings
        )
        this.rewardedController = RewardedController(rewardedControllerDi)
        // Same as the other formats: the safe call skips a missing REWARDED entry.
        adControllerInfoProviderProxy[AdFormat.REWARDED]?.attach(rewardedController)

        // The guard instance is not stored. Only what its constructor does takes effect.
        AdSessionGuard(di.sessionTracker, di.activityTracker)

        // Remote config updates are delivered to the providers on the main thread
        remoteConfigSource.observeConfig()
            .map(ConfigMapper(remoteConfig))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConfigUpdater(
                    this,
                    mediatorProvider,
                    alphaProvider,
                    gammaProvider,
                    betaProvider,
                    deltaProvider,
                    epsilonProvider,
                    zetaProvider,
                    etaProvider
                )
            )

        // Connect the relays created above to the controllers' sources
        val interstitialStateSource = interstitialController.stateTracker.state
        // Clearing first means the relay ends up with the interstitial state as its only source,
        // whatever it held before.
        interstitialStateRelay.subscriptions.clear()
        interstitialStateRelay.addSource(interstitialStateSource)

        // The impression sources are listed in banner, interstitial, rewarded order. All three
        // controllers exist by now, so none of the reads here sees an unassigned property.
        val impressionSources = arrayOf(
            bannerController.impressionEvents,
            interstitialController.impressionEvents,
            rewardedController.impressionEvents
        )
        // The relay is cleared before the sources are added, so the three impression streams are
        // its only sources.
        impressionEventsRelay.subscriptions.clear()
        for (source in impressionSources) {
            // Each source is added in the array order above, which makes it one relay that merges
            // every format's impressions.
            impressionEventsRelay.addSource(source)
        }
    }
}
