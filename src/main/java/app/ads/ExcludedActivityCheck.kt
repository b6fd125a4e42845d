/*
 * Predicate that passes only activities that are neither registered ad activities nor finishing.
 */
package app.ads

import android.app.Activity

object ExcludedActivityCheck : (Activity) -> Boolean {
    override fun invoke(activity: Activity): Boolean {
        return !AdActivityRegistry.isAdActivity(activity) && !activity.isFinishing
    }
}
