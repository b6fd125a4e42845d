/*
 * Ignores the activity it receives and always calls the controller's onRetry with 1.
 */
package app.mirevel

import android.app.Activity

internal class SetRetryStateOne(private val controller: AbstractRetryController) : (Activity) -> Unit {

    override fun invoke(activity: Activity) = controller.onRetry(1)

}
