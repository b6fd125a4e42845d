/*
 * Tracks the current and previous screen and reports how long the outgoing screen was shown. State
 * 100 sets the screen to null, and a matching ad activity sets it to "ads". On each real change,
 * the outgoing screen's duration goes out as an ad_screen_time event if it lasted over a second.
 */
package screen.tracking

import ads.callbacks.ActivityTracker
import android.os.SystemClock
import app.analytics7.EventConsumer
import app.event.Event2
import app.time.Durations
import state.StateSource

internal class ScreenTimeTracker(
    stateSource: StateSource,
    activityTracker: ActivityTracker,
    private val analytics: ValueWrapper,
) : ScreenTracker {

    override var currentScreen: String? = null
        private set

    override var previousScreen: String? = null
        private set

    /**
     * This is 0 before the first change, but currentScreen is then still null, so no event is
     * sent.
     */
    private var lastChangeTime = 0L

    init {
        stateSource.stateChanges(true).filter(ScreenIdIs100).subscribe {
            setScreenName(null)
        }
        activityTracker.observeActivity(102).filter(ActivityScreenName).subscribe {
            setScreenName("ads")
        }
    }

    override fun setScreenName(screenName: String?) {
        if (currentScreen == screenName) return
        val time = SystemClock.elapsedRealtime()

        val lastTime = lastChangeTime
        lastChangeTime = time
        val screen = currentScreen
        // For example, with changes at 5000 ms and 5800 ms the 800 ms gap is not over 1000, so
        // nothing is logged, but the timestamp still advances.
        if (screen != null && time - lastTime > 1000) {
            val formattedScreenTime = Durations.seconds(lastTime, time)
            val builder = Event2.EventBuilder("ad_screen_time")
            builder.addValue(screen, "screen")
            builder.addValue(formattedScreenTime, "time_1s")
            builder.toEvent().accept(analytics.value as EventConsumer)
        }

        previousScreen = currentScreen
        currentScreen = screenName
    }
}
