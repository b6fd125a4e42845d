/*
 * Reports the window size in pixels in two ways: the usable size leaves out navigation bar and
 * display cutout insets, and the real size covers the full window bounds. On API 30 and later both
 * read the current window metrics from the application context's WindowManager. Older versions ask
 * the default display for getSize or getRealSize. Both return null when no WindowManager is
 * available.
 */
package app.device

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat

fun Context.getUsableWindowSize(): Point? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wm = ContextCompat.getSystemService(applicationContext, WindowManager::class.java) ?: return null
        val metricsInfo = wm.currentWindowMetrics ?: return null
        val metricsInsets = metricsInfo.windowInsets
        // Insets are counted even while the bars are hidden, so bounds of 1080x2400 with zero side
        // insets, 80 top and 130 bottom give 1080x2190.
        val insets = metricsInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
        val insetsWidth = insets.right + insets.left
        val insetsHeight = insets.top + insets.bottom
        val bounds = metricsInfo.bounds
        Point(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
    } else {
        val wm = ContextCompat.getSystemService(this, WindowManager::class.java)
        val size = wm?.let { manager -> Point().also { manager.defaultDisplay.getSize(it) } }
        size
    }
}

fun Context.getRealWindowSize(): Point? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wm = ContextCompat.getSystemService(applicationContext, WindowManager::class.java) ?: return null
        val metricsInfo = wm.currentWindowMetrics ?: return null
        val bounds = metricsInfo.bounds
        Point(bounds.width(), bounds.height())
    } else {
        val wm = ContextCompat.getSystemService(this, WindowManager::class.java)
        val size = wm?.let { manager -> Point().also { manager.defaultDisplay.getRealSize(it) } }
        size
    }
}
