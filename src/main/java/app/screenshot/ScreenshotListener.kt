package app.screenshot

/** Told when the user takes a screenshot while an ad may be on screen. */
interface ScreenshotListener {
    fun onScreenshotTaken()
}
