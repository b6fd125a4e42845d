package pellanor

import android.os.SystemClock
import app.settings.AdSettings2
import app.stability.DeviceResourcesImpl
import app.state.AdsStateProvider
import app.lazy.TimeSource
import adinfo.AdControllerInfoProvider

/**
 * The app's foreground/background changes as the ad analytics see them, with the session times: the time since the
 * app came to the foreground, and the time spent in the app over the sessions (the settings' "spent_time").
 */
internal class AppCallbackTracker(
    applicationTracker: AdsStateProvider,
    private val adControllers: List<AdControllerInfoProvider>,
    private val settings: AdSettings2,
    private val eventLogger: EventLogger,
    private val calendar: TimeSource,
    private val stability: DeviceResourcesImpl,
) : StabilityTracker {

    @Volatile
    private var foregroundSince = if (applicationTracker.isActive()) SystemClock.elapsedRealtime() else 0L

    init {
        applicationTracker.asObservable(true).subscribe { state ->
            foregroundSince = if (state == 101) SystemClock.elapsedRealtime() else 0L
        }
    }

    /** Milliseconds since the app came to the foreground; 0 in the background. */
    override fun getSessionTime(): Long = foregroundSince.let { if (it > 0) SystemClock.elapsedRealtime() - it else 0L }

    override fun getSpentTime(): Long = settings.getCount2()
}
