/*
 * Predicate that keeps only activities ActivityRules does not exclude.
 */
package app.mirevel

import android.app.Activity
import app.ads.manager.ActivityRules

internal object NotVisibleActivityFilter : (Activity) -> Boolean {

    override fun invoke(activity: Activity): Boolean {
        return !ActivityRules.isExcluded(activity)
    }

}
