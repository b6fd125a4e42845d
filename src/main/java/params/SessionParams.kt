package params

/** The screenshot tracker, under the name that the analytics init makes it by. */
typealias SessionParams = app.screenshot.ScreenshotTracker
