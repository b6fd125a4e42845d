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

    /** Sets up a consent screen's status bar: [color], or the theme's colour for null. */
    fun setup(activity: Activity, color: Int?) = setStatusBarColor(activity, color)

    fun configure(activity: Activity, color: Int?) = setStatusBarColor(activity, color)
}
