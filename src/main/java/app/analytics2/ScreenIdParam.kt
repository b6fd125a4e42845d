/*
 * Writes the tracker's previous screen into the event under "screen", the same key ScreenNameParam
 * uses for the current screen.
 */
package app.analytics2

import app.event.Event2.EventBuilder
import callbacks.ResultListener
import screen.tracking.ScreenTracker
import screen.tracking.ScreenTrackerImpl

internal class ScreenIdParam(screenTracker: ScreenTrackerImpl) : ResultListener {

    private val screen: ScreenTracker = screenTracker

    override fun onResult(event: EventBuilder) {
        event.addValue(screen.previousScreen, "screen")
    }

}
