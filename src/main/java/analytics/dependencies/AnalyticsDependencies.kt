package analytics.dependencies

import app.analytics2.ConsentEventLogger
import app.screenshot.ScreenshotTracker
import app.session.SessionManager
import ads.spent.SpentTracker
import callbacks.ResultListener
import pellanor.StabilityTracker
import screen.tracking.ScreenListener
import settings.AppVersionTracker

/**
 * The ad analytics' parts, as the analytics init makes them (in its order) and the analytics controller holds them.
 */
internal class AnalyticsDependencies(
    val screenshotTracker: ScreenshotTracker,
    val spentTimeTracker: SpentTracker,
    val appUpdateTracker: AppVersionTracker,
    val screenNameController: ScreenListener,
    val dataTracker: ResultListener,
    val sessionEventManager: SessionManager,
    val stabilityTracker: StabilityTracker,
    val sessionInfo: ConsentEventLogger,
    val sessionEvents: ResultListener,
)
