/*
 * Holds the shared services that AdsSetup reads through di, assigned once in init. Several are
 * received as concrete types and exposed under other imported types (applicationTracker, appInfo,
 * calendar, gameDataController). Analytics is not a parameter: it is taken from AdsAnalytics.
 */
package ads.setup

import app.functions2.AbTestService as AbTestApi

import ads.callbacks.ActivityTracker

import app.analytics7.GlobalEventTracker as AdsAnalytics

import android.app.Application

import appinfo.AppInfo
import appinfo.AppInfoImpl

import app.state.AdsStateProvider as ApplicationTracker

import app.lazy.TimeSource as CalendarProvider

import app.core2.SessionAdsController as ApplicationTrackerImpl

import app.network2.NetworkClient as ConnectionManager

import lanvitec.ConfigService as ConfigManager

import levels.LevelCounter as GameDataController
import levels.CombinedLevel as GameDataControllerImpl

import app.startup.AppServices

import session.SessionProvider as SessionTracker

import app.settings.AdSettingsStore
import app.settings.AdSettingsStore as SettingsProvider

import app.stability.DeviceResourcesImpl as StabilityTracker

import app.time.SystemTimeSource as CalendarImpl

internal class AppDependencies(
    application: Application,
    settings: SettingsProvider,
    connectionManager: ConnectionManager,
    applicationTracker: ApplicationTrackerImpl,
    activityTracker: ActivityTracker,
    sessionTracker: SessionTracker,
    appInfo: AppInfoImpl,
    stability: StabilityTracker,
    calendar: CalendarImpl,
    consentManager: ConfigManager,
    abTestApi: AbTestApi,
    gameDataController: GameDataControllerImpl,
    appServices: AppServices,
) {
    public val application: Application
    /**
     * Received through the alias SettingsProvider, which names the same AdSettingsStore type.
     */
    public val settings: AdSettingsStore
    public val connectionManager: ConnectionManager
    /**
     * This is received as ApplicationTrackerImpl and exposed as ApplicationTracker.
     */
    public val applicationTracker: ApplicationTracker
    public val activityTracker: ActivityTracker
    public val sessionTracker: SessionTracker
    public val analytics: AdsAnalytics
    public val appInfo: AppInfo
    public val stability: StabilityTracker
    /**
     * This is received as CalendarImpl and exposed as CalendarProvider, which AdsSetup passes on
     * as calendar.
     */
    public val calendar: CalendarProvider
    public val consentManager: ConfigManager
    public val abTestApi: AbTestApi
    public val gameDataController: GameDataController

    init {
        // This refers to AdsAnalytics by name rather than a parameter, so every instance stores
        // the same analytics value.
        val analytics = AdsAnalytics

        this.application = application
        this.settings = settings
        this.connectionManager = connectionManager
        this.applicationTracker = applicationTracker
        this.activityTracker = activityTracker
        this.sessionTracker = sessionTracker
        this.analytics = analytics
        this.appInfo = appInfo
        this.stability = stability
        this.calendar = calendar
        this.consentManager = consentManager
        this.abTestApi = abTestApi
        this.gameDataController = gameDataController
    }
}
