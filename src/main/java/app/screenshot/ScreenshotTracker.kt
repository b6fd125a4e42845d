package app.screenshot

import android.content.ContentResolver
import app.state.AdsStateProvider

/**
 * The screenshots that the user takes while the app is in the foreground, told to [listener]. Made by the ad
 * analytics' init; the watching itself is part of the ad analytics (see the README).
 */
class ScreenshotTracker(
    private val applicationTracker: AdsStateProvider,
    private val contentResolver: ContentResolver,
    private val listener: ScreenshotListener,
)
