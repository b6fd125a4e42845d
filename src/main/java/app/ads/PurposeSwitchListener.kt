package app.ads

import abtesting.AbTestFactory
import ads.spent.AdSpentEvents
import ads.spent.SpentTracker
import analytics.AnalyticsParams
import app.analytics2.ConsentAdsStore
import app.analytics2.ConsentEventLogger
import app.analytics2.ParamProvider
import app.analytics2.ScreenIdParam
import app.analytics2.ScreenNameParam
import app.install.LazyInstallTimeSource
import app.revenue.ImpressionReporter
import app.session.SessionManager
import com.lorrafen.ads.analytics.AnalyticsControllerImpl
import connection.ConnectionInfo
import device.AppInfo
import io.reactivex.functions.Action
import params.SessionParams
import pellanor.AppCallbackTracker
import pellanor.EventLogger
import screen.tracking.ScreenTimeTracker
import screen.tracking.ValueWrapper
import settings.AppVersionTracker
import settings.EuidRepository

/**
 * The first step of the ads module's init (kind 0, the only one that the module makes): builds the ad analytics from
 * the module's dependencies, installs it as the module's analytics controller and marks the analytics ready (2).
 */
internal class PurposeSwitchListener(private val target: AdManager, private val kind: Int) : Action {

    override fun run() {
        val component = target.component
        val context = component.application
        val analytics = component.analytics
        val applicationTracker = component.applicationTracker
        val activityTracker = component.activityTracker
        val sessionTracker = component.sessionTracker
        val settings = component.settings
        val consent = component.appInfo
        // The format holders are taken once and shared by the session events and the app callbacks.
        val adControllerInfoProviders = target.adStates.values.toList()
        // Each part is made after the parts it takes.
        val connectionInfo = ConnectionInfo(component.connectionManager)
        val paramProvider = ParamProvider(context.resources)
        val consentEventLogger = ConsentEventLogger(connectionInfo, paramProvider, ConsentAdsStore(consent))
        val impressionReporter = ImpressionReporter(analytics)
        val sessionParams = SessionParams(applicationTracker, context.contentResolver, impressionReporter)
        val adSpentTracker = SpentTracker(sessionTracker, settings, AdSpentEvents(analytics))
        // One screen tracker feeds the screen name and id params and takes the screen names that the game sets.
        val screenTimeTracker = ScreenTimeTracker(applicationTracker, activityTracker, ValueWrapper(analytics))
        val screenNameParam = ScreenNameParam(screenTimeTracker)
        val sessionManager = SessionManager(
            LazyInstallTimeSource(context), consent.getStatisticsReporter().listener, AbTestFactory(component.abTestApi),
            sessionTracker, ScreenIdParam(screenTimeTracker), activityTracker, adControllerInfoProviders, settings,
            component.calendar
        )
        val eventLogger = EventLogger(screenNameParam, AppInfo(context), analytics, component.stability)
        val appCallbackTracker = AppCallbackTracker(
            applicationTracker, adControllerInfoProviders, settings, eventLogger, component.calendar, component.stability
        )
        val versionTracker = AppVersionTracker(context, sessionTracker, settings, EuidRepository(analytics))
        val analyticsParams = AnalyticsParams(
            sessionParams, adSpentTracker, versionTracker, screenTimeTracker, screenNameParam, sessionManager,
            appCallbackTracker, consentEventLogger, paramProvider
        )
        // Set before the state, so whatever reads the ready state finds the controller.
        target.analyticsController = AnalyticsControllerImpl(analyticsParams)
        target.analyticsInitState = 2
    }
}
