package screen.tracking

/** The screen tracker under the name that the screen params read it by. */
internal typealias ScreenTrackerImpl = ScreenTimeTracker
