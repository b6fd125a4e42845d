/*
 * Wires session tracking. On construction it subscribes a SessionEventHandler to the provider's
 * sessions, using switchMap so only the latest session's stream keeps delivering. The manager
 * exposes the dependencies and the mutable sessionCount that the handler reads and changes.
 * markAppOpened stores the open moment in SessionData and sends ad_app_opened.
 */
package app.session

import android.os.SystemClock
import app.analytics2.ScreenIdParam
import app.event.SimpleEvent
import app.install.InstallTimeSource
import app.install.LazyInstallTimeSource
import app.lazy.TimeSource
import app.settings.AnalyticsSettings
import ads.callbacks.ActivityTracker
import callbacks.ResultListener
import settings.SettingsProvider
import session.SessionProvider

internal class SessionManager(
    appInfo: LazyInstallTimeSource,
    latInfoProvider: ResultListener,
    settings: SettingsProvider,
    provider: SessionProvider,
    remoteConfig: ScreenIdParam,
    val activityTracker: ActivityTracker,
    val impressions: @JvmSuppressWildcards List<ImpressionWrapper>,
    storage: AnalyticsSettings,
    val calendar: TimeSource,
) {
    val appInfo: InstallTimeSource = appInfo

    val storage: SessionStorage = storage

    val analytics = SessionData(latInfoProvider, settings, remoteConfig)

    var sessionCount = 0

    init {
        // The subscription starts inside init, so the handler can run as soon as the provider
        // emits.
        provider.observeSession().switchMap(SessionFlowMapper).subscribe(SessionEventHandler(this))
    }

    fun markAppOpened(sessionManager: SessionManager) {
        with(sessionManager.analytics) {

            // elapsedRealtime is monotonic, so this timestamp is unaffected by wall-clock changes.
            appOpenedAt = SystemClock.elapsedRealtime()

            SimpleEvent(
                name = "ad_app_opened"
            ).accept(analytics)
        }
    }
}
