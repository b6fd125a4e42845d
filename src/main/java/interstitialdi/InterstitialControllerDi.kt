package interstitialdi

import ads.callbacks.ActivityTracker
import app.ads.TimestampHolder
import app.lazy.TimeSource
import app.mirevel.FeatureToggleImpl
import app.mirevel.RetryStrategyImpl
import app.network2.NetworkClient
import app.settings.AdSettingsStore
import app.stability.DeviceResourcesImpl
import app.state.AdsStateProvider
import clock.Clock
import config.FormatConfig
import controllerlog.AdControllerLogger
import gamedatarules.GameDataRule
import gamedatarules.GameDataSessionRule
import ads.control.AdStateController
import interstitialmediator.InterstitialMediatorManager
import interstitialpostbid.InterstitialDalvaVelManager
import interstitialtracking.InterstitialImpressionTracker

/** The interstitial controller's dependencies, as AdsSetup makes them, under the names that the controller reads. */
internal class InterstitialControllerDi(
    /** On/off: the config's and the game's (EnableInterstitial/DisableInterstitial). */
    val adEnableState: FeatureToggleImpl,
    /** The current load's impression id. */
    val impressionIdHolder: AdControllerLogger,
    /** The waits between failed loads. */
    val retryStrategy: RetryStrategyImpl,
    val config: FormatConfig,
    val mediatorManager: InterstitialMediatorManager,
    val dalvaVelManager: InterstitialDalvaVelManager,
    /** The interstitial's analytics events. */
    val analytics: InterstitialImpressionTracker,
    /** When the last interstitial closed. */
    val lastShowTimeProvider: TimestampHolder,
    /** The states that the game gets. */
    val callbackTracker: AdStateController,
    calendar: TimeSource,
    val applicationTracker: AdsStateProvider,
    val activityTracker: ActivityTracker,
    val connectionManager: NetworkClient,
    /** The interstitial's impression and click counters and its first-show flag. */
    val settings: AdSettingsStore,
    stability: DeviceResourcesImpl,
    /** The level attempts before the first interstitial. */
    val levelAttemptTracker: GameDataRule,
    /** The user actions between interstitials. */
    val actionDelay: GameDataSessionRule,
) {
    val clock = Clock { calendar.getTimeMillis() }

    /** The device's load (its active threads), against the config's thread limit. */
    val levelProvider = ThreadLevel(stability)

    class ThreadLevel(private val stability: DeviceResourcesImpl) {
        val level: Int get() = stability.activeThreadCount
    }
}
