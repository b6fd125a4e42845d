/*
 * Writes the tracker's current screen into the event under "screen", the same key ScreenIdParam
 * uses for the previous screen.
 */
package app.analytics2

import app.event.Event2.EventBuilder
import callbacks.ResultListener
import screen.tracking.ScreenTracker
import screen.tracking.ScreenTrackerImpl

internal class ScreenNameParam(screenTracker: ScreenTrackerImpl) : ResultListener {

    private val screen: ScreenTracker = screenTracker

    override fun onResult(event: EventBuilder) {
        event.addValue(screen.currentScreen, "screen")
    }

}
