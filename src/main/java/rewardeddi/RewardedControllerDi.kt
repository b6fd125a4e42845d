package rewardeddi


/** The rewarded controller's dependencies. AdsSetup makes them; RewardedController reads them. */
internal class RewardedControllerDi(
    val enabledState: app.mirevel.FeatureToggleImpl,
    val logger: controllerlog.AdControllerLogger,
    val retryStrategy: app.mirevel.RetryStrategyImpl,
    val config: config.FormatConfig,
    val mediatorManager: rewardedmediator.RewardedMediatorManager,
    val dalvaVelManager: rewardedpostbid.RewardedDalvaVelManager,
    val processLifecycle: processlifecycle.ProcessLifecycleHolder,
    val impressionTracker: rewardedtracking.RewardedImpressionTracker,
    val statusHolder: app.ads.rewarded.RewardedStatusHolder,
    val connectionManager: app.network2.NetworkClient,
    val calendar: app.lazy.TimeSource,
    val activityTracker: ads.callbacks.ActivityTracker,
    val applicationTracker: app.state.AdsStateProvider,
    val stability: app.stability.DeviceResourcesImpl,
    val settings: app.settings.AdSettingsStore,
)
