package statusbar

import android.app.Activity
import android.util.TypedValue

/**
 * Status bar colour of the consent screens.
 */
object ActivityHelper {

    /**
     * Sets the status bar to the given colour; null restores the colour of the activity's theme.
     */
    fun setStatusBarColor(activity: Activity, color: Int?) {
        activity.window.statusBarColor = color ?: TypedValue().let {
            if (activity.theme.resolveAttribute(android.R.attr.statusBarColor, it, true)) it.data else 0
        }
    }
}
