/*
 * Holds the app-wide dependencies in one container. Several constructor parameters take concrete
 * implementations, and the body republishes them as properties typed by their interfaces. Callers
 * therefore depend only on BannerLoader, RetryStrategy, AdTracker and the like.
 */
package di

import android.app.Application
import android.content.Context
import ads.banner.BannerLoader
import ads.banner.DefaultBannerLoader
import ads.banner2.BannerHeightProvider
import ads.banner2.DefaultBannerHeightProvider
import ads.callbacks.ActivityTracker
import ads.retry.AdEnableState
import ads.retry.AdEnableStateImpl
import ads.retry.RetryScheduler
import ads.retry.RetryStrategy
import ad.banner.BannerAnalytics
import ad.banner.BannerEvents
import adtracking.AdTracker
import app.lazy.TimeSource
import app.network2.NetworkClient
import app.stability.DeviceResources
import app.stability.DeviceResourcesImpl
import config.AdConfig
import executors.AppExecutors
import remoteconfig.RemoteConfig
import session.SessionProvider
import tracking.DefaultAdTracker

/**
 * Container holding app components.
 */
internal class AppComponents(
    val executors: AppExecutors,
    appContext: Application,
    val adConfig: AdConfig,
    val activityTracker: ActivityTracker,
    val consent: SessionProvider,
    val settings: NetworkClient,
    val remoteConfig: RemoteConfig,
    eventLogger: DefaultBannerLoader,
    cacheStore: BannerAnalytics,
    timeProvider: RetryScheduler,
    clock: AdEnableStateImpl,
    val adRegistry: TimeSource,
    sessionTracker: DeviceResourcesImpl,
    tracking: DefaultAdTracker,
    deviceInfo: DefaultBannerHeightProvider,
) {
    /**
     * The Application is exposed only as a Context, so its Application-specific members cannot be
     * reached through this container.
     */
    val appContext: Context = appContext
    /**
     * Each widened property holds the same instance it was given. A new constructor type compiles
     * here only while it still implements the property's interface.
     */
    val eventLogger: BannerLoader = eventLogger
    val cacheStore: BannerEvents = cacheStore
    val timeProvider: RetryStrategy = timeProvider
    val clock: AdEnableState = clock
    val sessionTracker: DeviceResources = sessionTracker
    val tracking: AdTracker = tracking
    val deviceInfo: BannerHeightProvider = deviceInfo
}
