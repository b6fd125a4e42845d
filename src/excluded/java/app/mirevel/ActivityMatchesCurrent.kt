/*
 * Predicate that is true only when the given activity equals the tracker's currently resumed
 * activity.
 */
package app.mirevel

import android.app.Activity

internal class ActivityMatchesCurrent(private val controller: AbstractRetryController) : (Activity) -> Boolean {

    override fun invoke(activity: Activity): Boolean = controller.repository.getResumedActivity() == activity

}
