/*
 * Predicate that keeps activities that are not finishing, i.e. where isFinishing is false.
 */
package app.ads

import android.app.Activity

object NotFinishingCheck : (Activity) -> Boolean {
    override fun invoke(activity: Activity) = !activity.isFinishing
}
