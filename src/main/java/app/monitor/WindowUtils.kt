/*
 * Gets the window width in pixels from window metrics on API 30 and newer, else from default
 * display metrics.
 */
package app.monitor

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Returns the width of the current window in pixels.
 */
fun Context.getScreenWidth(): Int {
    val windowManager = (getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.currentWindowMetrics.bounds.width()
    } else {
        val displayMetrics = DisplayMetrics()
        // defaultDisplay is deprecated from API 30; this branch runs only below it.
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}
