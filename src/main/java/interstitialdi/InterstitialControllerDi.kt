package interstitialdi


/** The interstitial controller's dependencies. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class InterstitialControllerDi(
    val enabledState: app.mirevel.FeatureToggleImpl,
    val logger: controllerlog.AdControllerLogger,
    val retryStrategy: app.mirevel.RetryStrategyImpl,
    val config: config.FormatConfig,
    val mediatorManager: interstitialmediator.InterstitialMediatorManager,
    val dalvaVelManager: interstitialpostbid.InterstitialDalvaVelManager,
    val impressionTracker: interstitialtracking.InterstitialImpressionTracker,
    val lastShowTimeProvider: app.ads.TimestampHolder,
    val callbacks: interstitial.InterstitialCallbacks,
    val calendar: app.lazy.TimeSource,
    val applicationTracker: app.state.AdsStateProvider,
    val activityTracker: ads.callbacks.ActivityTracker,
    val connectionManager: app.network2.NetworkClient,
    val settings: app.settings.AdSettingsStore,
    val stability: app.stability.DeviceResourcesImpl,
    val gameDataRule: gamedatarules.GameDataRule,
    val gameDataSessionRule: gamedatarules.GameDataSessionRule,
)
