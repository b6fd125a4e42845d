/*
 * True for any step other than FINISH while the tracked activity is not a ConsentActivity; a null
 * activity also counts as outside.
 */
package app.consent2

import com.lorrafen.consent2.ui.consent.ConsentActivity

internal class IsNotFinishedOutsideConsent(private val owner: ConsentController) : (ConsentNextStep) -> Boolean {
    override fun invoke(step: ConsentNextStep): Boolean =
        step != ConsentNextStep.FINISH &&
            owner.activityTracker.findActivity() !is ConsentActivity
}
