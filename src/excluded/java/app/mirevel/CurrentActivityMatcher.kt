/*
 * Predicate, the same as ActivityMatchesCurrent, that is true when the activity equals the
 * tracker's resumed activity.
 */
package app.mirevel

import android.app.Activity

internal class CurrentActivityMatcher(private val controller: AbstractRetryController) : (Activity) -> Boolean {

    override fun invoke(activity: Activity): Boolean {
        return controller.repository.getResumedActivity() == activity
    }

}
