/*
 * Turns an activity into a retry code: 2 when ActivityRules excludes it, 3 otherwise.
 */
package app.mirevel

import android.app.Activity
import app.ads.manager.ActivityRules

internal object ActivityVisibilityCode : (Activity) -> Int {

    override fun invoke(activity: Activity): Int {
        return if (ActivityRules.isExcluded(activity)) 2 else 3
    }

}
