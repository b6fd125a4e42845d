package pellanor

import app.anr.AnrWatchdog
import app.lazy.TimeSource
import app.settings.AdSettings2
import app.stability.DeviceResourcesImpl
import app.state.AdsStateProvider
import io.reactivex.Observable

/**
 * Records the app's crashes and ANRs in the ads settings, where the last crash and ANR times are read: installs
 * [CrashHandler] over the default uncaught-exception handler in place, and runs the ANR watchdog while the app is in
 * the foreground (state 101), each of its reports recording its time.
 */
internal class CrashMonitor(
    @JvmField val sessionHost: AdSettings2,
    @JvmField val memoryInfo: DeviceResourcesImpl,
    @JvmField val calendar: TimeSource,
    applicationTracker: AdsStateProvider,
) {
    init {
        // The handler in place is taken before it is replaced, so that CrashHandler passes each crash on to it.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()))
        // A new watchdog for each foreground; the one before stops with the background.
        applicationTracker.asObservable(true)
            .switchMap { state -> if (state == 101) Observable.create(AnrWatchdog()) else Observable.empty() }
            .subscribe { sessionHost.setStartTime(calendar.getTimeMillis()) }
    }
}
