/*
 * Bundles the objects the banner controller needs into one holder and adds a counter built on the
 * stored ad settings. The counter keeps no count of its own. It reads the stored banner impression
 * total whenever it is asked, so a value written to the store shows up on the next read.
 */
package bannerdi

import ad.banner.BannerEvents
import ads.banner.config.BannerConfig
import ads.banner2.DefaultBannerHeightProvider
import ads.callbacks.ActivityTracker
import android.app.Application
import app.lazy.TimeSource
import app.mirevel.FeatureToggleImpl
import app.mirevel.RetryStrategyImpl
import app.network2.NetworkClient
import app.settings.AdSettingsStore
import app.stability.DeviceResourcesImpl
import app.state.AdsStateProvider
import bannermediator.BannerMediatorManager
import bannerpostbid.BannerDalvaVelManager
import session.SessionProvider

/** The banner controller's dependencies, as AdsSetup makes them (in its order) and the controller reads them. */
internal class BannerControllerDi(
    val applicationTracker: AdsStateProvider,
    val application: Application,
    val adConfig: BannerConfig,
    val activityTracker: ActivityTracker,
    val sessionTracker: SessionProvider,
    val connectionManager: NetworkClient,
    val mediator: BannerMediatorManager,
    val containerTracker: BannerDalvaVelManager,
    val bannerAnalytics: BannerEvents,
    val retryStrategy: RetryStrategyImpl,
    val enableState: FeatureToggleImpl,
    val timeProvider: TimeSource,
    val bannerDiagnostics: DeviceResourcesImpl,
    val bannerStorage: AdSettingsStore,
    val heightProvider: DefaultBannerHeightProvider,
) {
    /** The banner impressions, which the config's impression limit caps. */
    val freqCapCounter = FrequencyCap(bannerStorage)

    /**
     * Holds only the store, so each getCount call reads the store again instead of returning a
     * cached number.
     */
    class FrequencyCap(private val storage: AdSettingsStore) {
        // Returns whatever bannerImpressions holds at call time; nothing in this class increments
        // or resets it.
        fun getCount(): Int = storage.bannerImpressions
    }
}
